/*
 * Robolectric tests of the launcher's start flow: the EULA kept per version, polling for the
 * overlay permission after Continue, and the hand-written instructions shown when no system
 * setting can grant it. Each test builds MainActivity with setup(), presses dialog buttons through
 * click, and moves the paused main looper forward with idle, so posted work and delayed polls run
 * at exact times. lastStarted takes started intents one at a time, in the order they were started.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.zalnera.ease_apps_common.ui.view.activity.MainActivityTest;
import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;
import com.zalnera.ease_joystick.App;
import com.zalnera.ease_joystick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.core.joypad.di.component.DaggerServiceComponent;

/** The rules the launcher's start flow rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.home", "app.infrastructure"})
public class StartupRulesTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** The EULA is kept per version (index 2): an older acceptance does not count, for the dialog nor the engine. */
    @Test
    public void eulaOfAnOlderVersionDoesNotCount() {
        ShadowSettings.setCanDrawOverlays(true);
        // Only the older acceptance is stored, so the dialog must still show and the controller
        // must still ask for the EULA.
        prefs.edit().putBoolean("eula_1", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eula.isShowing());
        // Reading the controller before and after the click shows that the dialog's positive
        // button writes the acceptance the controller checks.
        assertTrue(((DaggerServiceComponent) App.component).joystickControllerProvider.get().shouldShowEula());
        click(eula, Dialog.BUTTON_POSITIVE);
        assertFalse(((DaggerServiceComponent) App.component).joystickControllerProvider.get().shouldShowEula());
    }

    /** The permission is polled for one minute after Continue; a later grant is not noticed. */
    @Test
    public void overlayPermissionPollingEndsAfterAMinute() {
        MainActivityTest.keepLauncherTask();
        Robolectric.buildActivity(MainActivity.class).setup();
        click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_POSITIVE);
        // At 59 s polling is still running, so a grant made now is seen within 300 ms and the app
        // goes back to MainActivity.
        idle(59_000);
        ShadowSettings.setCanDrawOverlays(true);
        idle(300);
        assertEquals(MainActivity.class.getName(), lastStarted().getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_POSITIVE);
        // At 61 s polling has stopped, so the same grant goes unnoticed and the last intent
        // started is still the settings request from Continue.
        idle(61_000);
        ShadowSettings.setCanDrawOverlays(true);
        idle(1000);
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, lastStarted().getAction());
    }

    /** Without a system setting for the permission, Continue shows how to allow it by hand. */
    @Test
    public void overlayPermissionWithoutSystemSetting() {
        // With checkActivities on, starting an intent that no activity resolves fails, so the
        // overlay settings screen cannot open and the manual dialog is shown.
        shadowOf(app).checkActivities(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.launcher_manual_display_over_other_apps_permission, app.getString(R.string.app_name)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private Intent lastStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // idle(0) runs the tasks due now, so the click's posted work has happened before the
        // caller asserts.
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
