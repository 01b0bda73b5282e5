package app.accessibility;

import com.zalnera.ease_joystick.R;

public final class ResourceIds {

    /**
     * Callers read this array by position: index 0 is windowColor, index 1 is segmentBorderColor.
     */
    public static final int[] ids = {R.attr.windowColor, R.attr.segmentBorderColor};

}
