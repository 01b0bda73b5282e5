/*
 * Static helpers that bring the service up in Robolectric and then act on it as the system, a game
 * pad and the pointer would. connect() clears the shared OverlayController, optionally plugs in a
 * pad, then calls onServiceConnected, and the other helpers assume that has happened. They find
 * views by fixed positions: window 0 is the bottom layer holding the menu and crosshair, and
 * window 1 takes key events. Each action ends by advancing the main looper so that posted work
 * runs before the test asserts.
 */
package app.accessibility.service;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalnera.ease_joystick.a11y.A11yService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.di.module.DefaultMenuEntries;
import app.engine.devices.DeviceMonitor;
import app.menu.entries.MenuEntry;
import app.engine.overlay.OverlayController;
import app.engine.views.CrosshairView;

/** Starts the app's accessibility service as the system does (create, then connect) and drives it. */
public final class ServiceHarness {
    /**
     * Device id shared by plugGamePad and by tests that later remove the pad through
     * DeviceMonitor.onInputDeviceRemoved.
     */
    public static final int PAD_ID = 7;

    private ServiceHarness() {}

    /** Before connect: the menu shows only the entries with these keys, as the user can set in the settings. */
    public static void showMenu(String... keys) {
        // Every default entry gets a boolean: true if its key is among keys, false otherwise. With
        // no keys every entry is hidden; keys that match no entry have no effect.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (MenuEntry entry : new DefaultMenuEntries().getEntries()) {
            editor.putBoolean(entry.getKey(), Arrays.asList(keys).contains(entry.getKey()));
        }
        editor.commit();
    }

    /** With the EULA accepted; gamePad: an external game pad is plugged in before the connect. */
    public static A11yService connect(boolean gamePad) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("eula_2", true).commit();
        OverlayController.Companion.setInstance(null); // a controller a former test left connected
        // setupService only creates the service. Connecting is left to the explicit
        // onServiceConnected call, so a pad can be plugged in between the two steps.
        A11yService service = Robolectric.setupService(A11yService.class);
        if (gamePad) plugGamePad(service.joystickController.deviceMonitor);
        service.onServiceConnected();
        // idle(0) runs everything already posted to the main looper without moving the clock.
        idle(0);
        return service;
    }

    /** What the InputManager tells its listener when an external game pad is plugged in. */
    public static void plugGamePad(DeviceMonitor monitor) {
        // External, with gamepad and joystick sources, so it passes as a plugged-in pad. It is
        // registered with the shadow InputManager before the monitor callback, which receives only
        // the id.
        InputDevice pad = new InputDevice.Builder().setId(PAD_ID).setName("pad").setDescriptor("pad")
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).setExternal(true).build();
        InputManager im = (InputManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_SERVICE);
        shadowOf(im).addInputDevice(pad);
        monitor.onInputDeviceAdded(PAD_ID);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The overlay windows the service added, bottom layer first. */
    public static List<View> windows(A11yService service) {
        // Robolectric's window manager keeps every added view. Filtering on
        // TYPE_ACCESSIBILITY_OVERLAY leaves only the service's overlays, in the order they were
        // added.
        ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        List<View> overlays = new ArrayList<>();
        for (View view : wm.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    /** A game pad key pressed and released on the overlay's focused layer. */
    public static void press(A11yService service, int keyCode) {
        // Keys go to window 1; 300 ms of looper time lets the down/up pair and any work it posts
        // complete.
        View dock = windows(service).get(1);
        dock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        dock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(300);
    }

    /** Holds a direction key long enough to move the pointer into the screen. */
    public static void movePointer(A11yService service) {
        View dock = windows(service).get(1);
        // DOWN_RIGHT is held for 500 ms of looper time, so the pointer moves down and right. The
        // idle(0) after release runs only the work posted on key-up.
        dock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN_RIGHT));
        idle(500);
        dock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN_RIGHT));
        idle(0);
    }

    /** The crosshair, the top view of the bottom layer's container. */
    public static CrosshairView crosshair(A11yService service) {
        // Window 0's first child is the container, and the crosshair is its last child, so it
        // draws above its siblings.
        ViewGroup container = (ViewGroup) ((ViewGroup) windows(service).get(0)).getChildAt(0);
        return (CrosshairView) container.getChildAt(container.getChildCount() - 1);
    }

    /** A pointer click on the menu button with this id, as the touch source reports it. */
    public static void clickMenu(A11yService service, int id) {
        // findViewById searches only window 0, so the id must belong to a view in the bottom
        // layer; a missing id leads to a NullPointerException in click().
        click(windows(service).get(0).findViewById(id));
    }

    /** A pointer click on the middle of this overlay view. */
    public static void click(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Clicks the view's screen centre through the OverlayController singleton rather than
        // Android touch dispatch. For example, a 100×40 view at (20, 60) is clicked at (70, 80).
        OverlayController.Companion.getInstance().onPointerClick(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        idle(300);
    }

    public static List<GestureDispatch> gestures(A11yService service) {
        // Every gesture the service has dispatched so far, oldest first; this list is never
        // cleared here.
        return shadowOf(service).getGesturesDispatched();
    }

    /** Android reports the last dispatched gesture done. */
    public static void completeLast(A11yService service) {
        List<GestureDispatch> all = gestures(service);
        // Throws if no gesture was dispatched. onCompleted receives the gesture's own description,
        // as Android would pass it.
        GestureDispatch last = all.get(all.size() - 1);
        last.callback().onCompleted(last.description());
        idle(300);
    }

    /** Start and end point of stroke i (read from Robolectric's legacy Path, where PathMeasure gives nothing). */
    public static PointF[] ends(GestureDescription gesture, int i) {
        // Only the first and last recorded points are used, so a one-point stroke returns the same
        // point twice.
        List<ShadowPath.Point> points = ((ShadowPath) Shadow.extract(gesture.getStroke(i).getPath())).getPoints();
        ShadowPath.Point a = points.get(0);
        ShadowPath.Point b = points.get(points.size() - 1);
        return new PointF[] {new PointF(a.getX(), a.getY()), new PointF(b.getX(), b.getY())};
    }
}
