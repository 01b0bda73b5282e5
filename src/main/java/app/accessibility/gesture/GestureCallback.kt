/*
 * Turns gesture dispatcher events into the performer's listener calls, flushing the performer's
 * overlay remover along the way. When a gesture is cancelled on Android 7.0 or 7.1, it sets the
 * performer's gestureWorkaround flag and taps one pixel past the real screen corner. The outcome
 * of that tap is then reported as a cancellation of the original gesture, never as completion, and
 * the flag is cleared.
 */
package app.accessibility.gesture

import android.os.Build
import android.util.Log
import android.widget.Toast
import app.gesture.GestureDispatcher
import com.zalnera.ease_joystick.R

class GestureCallback(private val performer: GesturePerformer) : GestureDispatcher.GestureListener {
    override fun onQueueEmpty() {
        performer.overlayRemoverProvider.flush()

        // A set flag means the finished queue held only the workaround tap, so the original
        // gesture is still reported as cancelled.
        if (performer.gestureWorkaround) {
            Log.d(GesturePerformer.LOG_TAG, "onGestureCompleted: reported main action cancelled")
            performer.gestureWorkaround = false
            GesturePerformer.notifyGestureCancelled(performer)
        }
        else {
            performer.notifyGestureFinished()
        }
    }

    override fun onResult(cancelled: Boolean) {
        if (cancelled) {
            Toast.makeText(
                    performer.service.applicationContext,
                    R.string.toast_gesture_cancelled, Toast.LENGTH_SHORT
            ).show()
        }

        if (performer.gestureWorkaround) {
            Log.e(GesturePerformer.LOG_TAG, "gesture workaround failed")
            performer.gestureWorkaround = false
            performer.overlayRemoverProvider.flush()
            GesturePerformer.notifyGestureCancelled(performer)
        }
        else if (cancelled && (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)) {
            val real = performer.screen.realScreenSize
            performer.gestureWorkaround = true
            performer.overlayRemoverProvider.flush()
            // Tap just outside the screen as a workaround for the cancelled gesture
            performer.performTap(real.x + 1, real.y + 1)
        }
        else {
            performer.overlayRemoverProvider.flush()
            GesturePerformer.notifyGestureCancelled(performer)
        }
    }
}
