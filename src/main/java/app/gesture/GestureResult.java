package app.gesture;

import android.accessibilityservice.GestureDescription;

public class GestureResult {
    public final GestureDescription gesture;
    public final int status;

    public GestureResult(GestureDescription gesture) {
        this.gesture = gesture;
        this.status = 0;
    }

    /**
     * Status-only result: gesture is null, while the other constructor fixes status at 0.
     */
    public GestureResult(int status) {
        this.gesture = null;
        this.status = status;
    }
}
