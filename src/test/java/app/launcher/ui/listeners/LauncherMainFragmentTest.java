/*
 * Exercises the launcher's main screen with the accessibility service connected: the engine switch
 * and its stop confirmation, the buttons and options menu, and the release-news dialog. mainScreen
 * grants the permission, connects the service, starts the activity and stores its controller in
 * launcher, which the menu and news tests then use. Started activities queue up in the
 * application's shadow and next() takes them one at a time, so mainScreen drains the queue first
 * and each later next() sees only what the step just before it started.
 */
package app.launcher.ui.listeners;

import app.accessibility.service.ServiceHarness;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import com.zalnera.ease_apps_common.ui.view.activity.AdActivity;
import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;
import com.zalnera.ease_joystick.App;
import com.zalnera.ease_joystick.R;
import com.zalnera.ease_joystick.preferences.ui.activity.PreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.core.joypad.di.component.DaggerServiceComponent;
import app.engine.EngineController;
import app.ui.about.AboutDialogFragment;

/** Job 6: the main launcher screen once the service is connected. */
@RunWith(RobolectricTestRunner.class)
public class LauncherMainFragmentTest {
    /**
     * The app name, used to format the expected switch text and confirmation message.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final String label = app.getString(R.string.app_name);

    /** With a game pad the engine runs; the switch stops it after its confirmation and starts it again. */
    @Test
    public void engineSwitchStartsAndStopsWithConfirmation() {
        // Taken from the same component the app uses, so its running state is the one the switch
        // controls.
        EngineController engine = ((DaggerServiceComponent) App.component).engineControllerProvider.get();
        View screen = mainScreen(true);
        Switch engineSwitch = screen.findViewById(R.id.enable_engine_switch);
        assertEquals(app.getString(R.string.launcher_enable_app, label), engineSwitch.getText().toString());
        assertTrue(engine.isRunning() && engineSwitch.isChecked());
        // The one connected game pad is listed by name, each device followed by a newline.
        assertEquals("pad\n", ((TextView) screen.findViewById(R.id.detected_devices_text)).getText().toString());

        engineSwitch.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.notification_stop_confirmation, label), shadowOf(confirm).getMessage().toString());
        // Here the positive button keeps the engine running; only the negative one stops it.
        click(confirm, Dialog.BUTTON_POSITIVE);
        assertTrue(engine.isRunning() && engineSwitch.isChecked());

        engineSwitch.performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_NEGATIVE);
        assertFalse(engine.isRunning() || engineSwitch.isChecked());
        // Stopping the engine also starts AdActivity.
        assertEquals(AdActivity.class.getName(), next().getComponent().getClassName());

        // Turning the engine back on asks nothing; the idle lets the start finish.
        engineSwitch.performClick();
        idle(0);
        assertTrue(engine.isRunning() && engineSwitch.isChecked());
    }

    /** Settings, User guide, the options menu (accessibility settings, About); no devices: none listed, no switch. */
    @Test
    public void buttonsAndMenu() {
        View screen = mainScreen(false);
        // Without a game pad the switch stays disabled and the text names the missing device type.
        assertFalse(screen.findViewById(R.id.enable_engine_switch).isEnabled());
        assertEquals(app.getString(R.string.launcher_no_devices_detected, app.getString(R.string.device_type_joystick)),
                ((TextView) screen.findViewById(R.id.detected_devices_text)).getText().toString());
        screen.findViewById(R.id.settings).performClick();
        assertEquals(PreferencesActivity.class.getName(), next().getComponent().getClassName());
        screen.findViewById(R.id.open_user_guide).performClick();
        assertEquals(app.getString(R.string.user_guide_url), next().getDataString());

        assertTrue(shadowOf(launcher.get()).clickMenuItem(R.id.open_accessibility_settings));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());
        assertTrue(shadowOf(launcher.get()).clickMenuItem(R.id.about));
        idle(0);
        // The About dialog is the second fragment in the manager once the main screen is up.
        assertTrue(launcher.get().getSupportFragmentManager().getFragments().get(1) instanceof AboutDialogFragment);
    }

    /** The release news shows on each start of this version until "show again" is cleared. */
    @Test
    public void releaseNewsOncePerVersion() {
        mainScreen(false);
        AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.release_news_dialog_title, "1.0"), shadowOf(news).getTitle().toString());
        click(news, Dialog.BUTTON_POSITIVE);
        // With "show again" still ticked, a pause and resume plus a second of idling brings up a
        // new dialog.
        launcher.pause().resume();
        idle(1000);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != news && again.isShowing());
        ((CheckBox) again.findViewById(R.id.checkbox)).setChecked(false);
        // Clearing the box before OK means the next resume shows no new dialog, so the latest
        // dialog stays the same object.
        click(again, Dialog.BUTTON_POSITIVE);
        launcher.pause().resume();
        idle(1000);
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Set by mainScreen; null in a test until that is called.
     */
    private ActivityController<MainActivity> launcher;

    /** Permission and EULA given, the service connected (with a game pad plugged in), the launcher started. */
    private View mainScreen(boolean gamePad) {
        // Permission granted and service connected first, so the launcher opens on its main
        // screen.
        ShadowSettings.setCanDrawOverlays(true);
        ServiceHarness.connect(gamePad);
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // The second of idling lets delayed starts, such as the splash, happen before the queue is
        // drained.
        idle(1000);
        while (next() != null) {
            // The splash and anything else started so far.
        }
        // The main screen's root view, from the fragment placed in the content frame.
        return launcher.get().getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
    }

    /**
     * Returns and removes the oldest queued start intent, or null when none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Running the looper without moving its clock executes what the click posted.
        idle(0);
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
