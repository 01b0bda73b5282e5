/*
 * Drives MainActivity under Robolectric through each branch of its start flow and checks the
 * dialogs it shows, the activities it starts, the preferences it stores and the fragment it places
 * in the content view. Each test first sets the overlay permission, the "eula_2" preference and,
 * through ready, the remote update values. It then calls launch, which builds and resumes a fresh
 * activity and runs the main looper one second ahead, and answers dialogs with click. Started
 * activities are read one at a time with next. Within one test the application and its preferences
 * persist, so later launches see what earlier ones stored.
 */
package com.zalnera.ease_apps_common.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalnera.ease_joystick.App;
import com.zalnera.ease_joystick.R;
import app.accessibility.service.ServiceHarness;
import com.zalnera.ease_lib.infrastructure.a11y.accessibility_settings.view.activity.ErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import app.core.joypad.di.component.DaggerServiceComponent;
import app.launcher.ui.listeners.AccessibilityStartFragment;
import app.launcher.ui.listeners.LauncherMainFragment;

/** The launcher's start flow: splash, overlay permission, EULA, update check, main-screen choice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The cast fails unless the manifest's Application class is App.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The app name fills the placeholder of the expected dialog texts, so they compare equal to
     * the formatted resources.
     */
    private final String label = app.getString(R.string.app_name);

    /** Job 2: splash, then the permission request; Continue opens the setting and polls; Cancel finishes. */
    @Test
    public void splashThenOverlayPermissionRequest() {
        launch();
        // The first started activity is the splash; taking it here leaves the next call to return
        // what Continue starts.
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        AlertDialog request = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.launcher_need_display_over_other_apps_permission, label),
                shadowOf(request).getMessage().toString());
        // Continue must start the overlay-permission setting, read here as the next started
        // activity.
        click(request, Dialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        // The task is recorded before the permission is granted, so it is there while the
        // following 300 ms of looper time let the polling notice the grant, after which
        // MainActivity must be the next started activity.
        keepLauncherTask();
        ShadowSettings.setCanDrawOverlays(true);
        idle(300);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        // With the permission taken away again a second launch asks again, and Cancel must finish
        // that activity.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<MainActivity> second = launch();
        click(ShadowAlertDialog.getLatestAlertDialog(), Dialog.BUTTON_NEGATIVE);
        assertTrue(second.get().isFinishing());
    }

    /** Job 3: the EULA shows until accepted; Cancel finishes; OK stores it and goes on to the update check. */
    @Test
    public void eulaUntilAccepted() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> first = launch();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        // The EULA text sits in the view eulatext and carries the app name.
        assertEquals(app.getString(R.string.eula, label), ((TextView) eula.findViewById(R.id.eulatext)).getText().toString());
        click(eula, Dialog.BUTTON_NEGATIVE);
        assertTrue(first.get().isFinishing());

        // Cancel stored nothing, so the next launch shows the EULA again.
        ActivityController<MainActivity> second = launch();
        eula = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eula.isShowing());
        click(eula, Dialog.BUTTON_POSITIVE);
        // OK must store "eula_2" as true; the extra second of looper time lets the delayed update
        // check run, and with no update the accessibility start screen follows.
        assertTrue(prefs.getBoolean("eula_2", false));
        idle(1000);
        assertTrue(screen(second) instanceof AccessibilityStartFragment);

        ActivityController<MainActivity> third = launch();
        // The latest dialog is still the earlier one, so a launch after acceptance shows no EULA
        // and goes straight to the start screen.
        assertSame(eula, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(screen(third) instanceof AccessibilityStartFragment);
    }

    /** Job 4: a mandatory update asks on every start; Update opens the store page, No thanks finishes. */
    @Test
    public void mandatoryUpdateOnEveryStart() {
        // A limit date long past makes the update mandatory.
        ready("2000/01/01");
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.updatec_mandatory_update, label), shadowOf(dialog).getMessage().toString());
        click(dialog, Dialog.BUTTON_POSITIVE);
        // Update must open the store page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), next().getDataString());

        // Mandatory means the question comes back on the next start; No thanks then finishes the
        // activity.
        ActivityController<MainActivity> second = launch();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.updatec_mandatory_update, label), shadowOf(dialog).getMessage().toString());
        click(dialog, Dialog.BUTTON_NEGATIVE);
        assertTrue(second.get().isFinishing());
    }

    /** Job 4: an optional update is offered at most once a day; Not now goes on to the main screen. */
    @Test
    public void optionalUpdateOnceADay() {
        // A limit date far ahead makes the update optional.
        ready("2222/01/01");
        ActivityController<MainActivity> first = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.updatec_optional_update), shadowOf(dialog).getMessage().toString());
        click(dialog, Dialog.BUTTON_NEGATIVE);
        assertTrue(screen(first) instanceof AccessibilityStartFragment);

        ActivityController<MainActivity> second = launch();
        // No new dialog on the same day: the latest dialog is still the one from the first launch.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(screen(second) instanceof AccessibilityStartFragment);

        // A day and a second later (the app reads the wall clock, which Robolectric does not move).
        prefs.edit().putLong("last_update_offer", prefs.getLong("last_update_offer", 0) - Duration.ofHours(24).toMillis() - 1000).commit();
        // After the rewind a stored time t becomes t − 86,401,000 ms, so the offer is more than a
        // day old and is shown again.
        launch();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog object proves a fresh offer rather than the old one left open.
        assertTrue(again != dialog && again.isShowing());
        assertEquals(app.getString(R.string.updatec_optional_update), shadowOf(again).getMessage().toString());
    }

    /** Job 5: without the service, its start screen (Enable service); once connected, the main screen. */
    @Test
    public void serviceScreenThenMainScreenOnceConnected() {
        // Permission and EULA only; no update values are set.
        ready(null);
        ActivityController<MainActivity> launcher = launch();
        Fragment start = screen(launcher);
        // Discards the splash so the next read is what the button starts.
        next();
        start.requireView().findViewById(R.id.enable_a11y_service).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());
        // From here the shadow throws for intents no activity resolves, so the same click now
        // fails to open the settings and must lead to ErrorActivity.
        shadowOf(app).checkActivities(true);
        start.requireView().findViewById(R.id.enable_a11y_service).performClick();
        assertEquals(ErrorActivity.class.getName(), next().getComponent().getClassName());

        // After the service connects, a pause and resume with one idle must be enough for the
        // launcher to swap in LauncherMainFragment.
        ServiceHarness.connect(false);
        launcher.pause().resume();
        idle(0);
        assertTrue(screen(launcher) instanceof LauncherMainFragment);
    }

    /** Overlay permission and EULA given; the remote update (if limitDate) as the Remote Config stand-in hands it. */
    private void ready(String limitDate) {
        ShadowSettings.setCanDrawOverlays(true);
        prefs.edit().putBoolean("eula_2", true).commit();
        if (limitDate != null) {
            // Keys and values as the update check reads them: required, current version 2, store
            // id of this package and the limit date.
            Map<String, Object> values = new HashMap<>();
            values.put("force_update_required", true);
            values.put("force_update_current_version", 2);
            values.put("force_update_store_app_id", app.getPackageName());
            values.put("force_update_limit_date", limitDate);
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        }
        // App.component is cast to reach remoteConfigWatcherProvider.
        DaggerServiceComponent component = (DaggerServiceComponent) App.component;
        // The update arrives from the stand-in's background fetch.
        for (int i = 0; i < 2000 && component.remoteConfigWatcherProvider.get().getUpdate() == null; i++) {
            // Waits at most 2000 turns of 5 ms, about 10 s of real time, running the main looper
            // each turn so posted results arrive; it stops as soon as getUpdate returns non-null.
            LockSupport.parkNanos(5_000_000);
            idle(0);
        }
    }

    /** Android keeps the launcher's task while the system setting is open. */
    public static void keepLauncherTask() {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        // One activity in the recorded task.
        info.numActivities = 1;
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        // The shadow hands this single task back from the activity manager's app-task list.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(task));
    }

    static ActivityController<MainActivity> launch() {
        // setup runs the activity through create, start and resume.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // One second of looper time lets steps posted with a delay after start run before the test
        // looks.
        idle(1000);
        return launcher;
    }

    static Fragment screen(ActivityController<MainActivity> launcher) {
        // Null when no fragment is in the content view.
        return launcher.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private Intent next() {
        // Takes the oldest started activity off the shadow's queue; null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs what the click posted, then a second more for steps it schedules with a delay, such
        // as the update check after EULA OK.
        idle(0);
        idle(1000);
    }

    static void idle(long ms) {
        // Advances only the looper's clock and runs what falls due within it; the wall clock does
        // not move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
