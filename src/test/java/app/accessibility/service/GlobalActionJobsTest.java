package app.accessibility.service;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS;
import static app.accessibility.service.ServiceHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.zalnera.ease_joystick.R;
import com.zalnera.ease_joystick.a11y.A11yService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.engine.overlay.OverlayController;
import app.state.ListenerHub;

@RunWith(RobolectricTestRunner.class)
public class GlobalActionJobsTest {

    private static void setPref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    /** Job 6: Home, Overview, Notifications and Back from the menu, then from the keys of the custom key map. */
    @Test
    public void globalActionsFromMenuAndKeys() {
        setPref("input_type", "custom");
        A11yService service = connect(true);
        clickMenu(service, R.id.home_button);
        clickMenu(service, R.id.overview_button);
        clickMenu(service, R.id.notifications_button);
        clickMenu(service, R.id.back_button);
        press(service, KeyEvent.KEYCODE_BUTTON_X);
        press(service, KeyEvent.KEYCODE_BUTTON_A);
        press(service, KeyEvent.KEYCODE_BUTTON_Y);
        press(service, KeyEvent.KEYCODE_BUTTON_C);

        Integer[] once = {GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS, GLOBAL_ACTION_NOTIFICATIONS, GLOBAL_ACTION_BACK};
        assertEquals(Arrays.asList(once[0], once[1], once[2], once[3], once[0], once[1], once[2], once[3]),
                shadowOf(service).getGlobalActionsPerformed());
    }

    /** Job 8: the big menu's Disable asks once for confirmation, then stops the engine. */
    @Test
    public void disableWithConfirmationStopsEngine() {
        setPref("action_menu_type", "big");
        showMenu("menu_entry_disable");
        A11yService service = connect(true);
        clickMenu(service, R.id.open);
        clickMenu(service, R.id.disable_button);
        assertEquals(3, windows(service).size());

        clickMenu(service, R.id.disable_button);
        assertEquals(0, windows(service).size());
        assertFalse(service.joystickController.engine.isRunning() || ListenerHub.getInstance().subscribed);
    }

    /**
     * Job 8: Minimize (its handler as the controller binds it to a Minimize entry; this app's menu lists
     * none): clicks off the menu still tap, the hub reports paused; a click on the menu leaves it and acts.
     */
    @Test
    public void minimizeThenMenuClickLeavesIt() {
        showMenu("menu_entry_home", "menu_entry_minimize");
        A11yService service = connect(true);
        OverlayController controller = OverlayController.Companion.getInstance();
        clickMenu(service, R.id.minimize_button);
        assertEquals(OverlayController.State.MINIMIZED, controller.state);
        assertTrue(ListenerHub.getInstance().paused);

        controller.onPointerClick(50, 50);
        idle(300);
        completeLast(service);
        assertEquals(1, gestures(service).size());
        assertEquals(OverlayController.State.MINIMIZED, controller.state);

        clickMenu(service, R.id.home_button);
        assertEquals(OverlayController.State.MULTIPLEX_ACTION, controller.state);
        assertFalse(ListenerHub.getInstance().paused);
        assertEquals(Arrays.asList(GLOBAL_ACTION_HOME), shadowOf(service).getGlobalActionsPerformed());
    }
}
