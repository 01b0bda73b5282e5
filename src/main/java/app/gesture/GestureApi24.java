package app.gesture;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * Empty; the annotation marks it as targeting API level 24.
 */
@TargetApi(Build.VERSION_CODES.N)
public class GestureApi24 {
}
