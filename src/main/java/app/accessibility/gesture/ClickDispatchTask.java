package app.accessibility.gesture;

public final class ClickDispatchTask implements Runnable {

    public final GesturePerformer controller;
    public final int x;
    public final int y;
    public final int action;

    public ClickDispatchTask(GesturePerformer controller, int x, int y, int action) {
        this.controller = controller;
        this.x = x;
        this.y = y;
        this.action = action;
    }

    @Override
    public final void run() {
        // Hops onto the controller's handler, so the node lookup and the action run there rather
        // than on this thread.
        controller.handler.post(new WindowNodeActionTask(controller, x, y, action));
    }
}
