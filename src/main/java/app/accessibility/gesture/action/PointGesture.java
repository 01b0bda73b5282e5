package app.accessibility.gesture.action;

import app.accessibility.gesture.ActionStep;

/**
 * Stores the raw point; each subclass decides whether to sanitize it.
 */
public abstract class PointGesture implements ActionStep {

    public final int xScreen;
    public final int yScreen;

    public PointGesture(int xScreen, int yScreen) {
        this.xScreen = xScreen;
        this.yScreen = yScreen;
    }
}
