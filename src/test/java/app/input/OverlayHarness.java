package app.input;

import app.accessibility.service.ServiceHarness;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalnera.ease_joystick.a11y.A11yService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import app.engine.overlay.OverlayController;
import app.input.listener.OverlayContainer;

/** Starts the service as the system does, with a game pad plugged in, so the engine starts on connect. */
final class OverlayHarness {
    private OverlayHarness() {}

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static A11yService start() {
        return ServiceHarness.connect(true);
    }

    static void stop(A11yService service) {
        if (service != null) service.onUnbind(new Intent());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<View> windows(A11yService service) {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    static OverlayContainer container(A11yService service) {
        return (OverlayContainer) ((ViewGroup) windows(service).get(0)).getChildAt(0);
    }

    /** A key press or release as it reaches the focused overlay window. */
    static void key(A11yService service, int action, int keyCode) {
        windows(service).get(1).findFocus().dispatchKeyEvent(new KeyEvent(action, keyCode));
    }

    static OverlayController engine() {
        return OverlayController.Companion.getInstance();
    }

    /** What the pointer's touch source does for a click at (x, y): it moves there, then clicks. */
    static void pointerClick(int x, int y) {
        engine().onPointerMove(x, y);
        engine().onPointerClick(x, y);
        idle(0);
    }

    /** A pointer click on the centre of the view with this id. */
    static void clickView(View root, int id) {
        int[] at = centre(root.findViewById(id));
        pointerClick(at[0], at[1]);
        idle(10);
    }

    static List<ShadowAccessibilityService.GestureDispatch> gestures(A11yService service) {
        return ((ShadowAccessibilityService) Shadow.extract(service)).getGesturesDispatched();
    }

    /** Bounds of a dispatched gesture's stroke. */
    static RectF strokeBounds(ShadowAccessibilityService.GestureDispatch gesture, int stroke) {
        RectF r = new RectF();
        gesture.description().getStroke(stroke).getPath().computeBounds(r, true);
        return r;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The centre of a view, on the screen. */
    static int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }
}
