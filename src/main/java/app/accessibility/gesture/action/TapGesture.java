package app.accessibility.gesture.action;

import app.accessibility.gesture.GesturePerformer;

public class TapGesture extends PointGesture {

    public TapGesture(int xScreen, int yScreen) {
        super(xScreen, yScreen);
    }

    @Override
    public void perform(GesturePerformer controller) {
        // Coordinates are passed unsanitized here, unlike in the long press and swipe steps.
        controller.performTap(xScreen, yScreen);
    }
}
