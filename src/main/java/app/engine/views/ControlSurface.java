package app.engine.views;

/**
 * Surface that positions an origin and a point, backed by a CrosshairView.
 */
public interface ControlSurface {
    void setOrigin(int x, int y);
    void setPoint(int x, int y);
    CrosshairView getView();
}
