package app.engine.views;

/**
 * Surface that takes the pointer's moves and clicks, backed by a CrosshairView.
 */
public interface ControlSurface {
    void onPointerMove(int x, int y);
    void onPointerClick(int x, int y);
    CrosshairView getView();
}
