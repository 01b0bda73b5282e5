/*
 * Runs the trial, ads, remote-config and analytics flows end to end in Robolectric, reaching the
 * app's Dagger graph through BillKit. Tests advance the main looper's clock to drive timers. They
 * then read started activities from the shadow application, banners from the launcher's
 * placeholder, and events from the FirebaseAnalytics and FirebaseCrashlytics instances. Several
 * checks rely on the 900 000 ms trial length that the config test asserts.
 */
package app.ads.trial;

import static app.billing.BillKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalnera.ease_apps_common.ui.view.activity.AdActivity;
import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;
import com.zalnera.ease_apps_common.ui.view.activity.MainActivityTest;
import com.zalnera.ease_apps_common.ui.view.activity.NewMainActivity;
import com.zalnera.ease_joystick.R;
import com.zalnera.ease_joystick.a11y.A11yService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.license.manager.LicenseManager;
import app.di.factory.RemoteConfigWatcher;
import app.engine.overlay.OverlayController;
import app.factory.LicenseMonitor.LicenseState;
import app.remoteconfig.core.BaseDisposableUseCase;
import app.remoteconfig.core.TrialConfig;
import app.remoteconfig.core.Update;
import io.reactivex.observers.DisposableObserver;

@RunWith(RobolectricTestRunner.class)
public class TrialAdsJobsTest {
    @Before
    public void setUp() {
        // Emptied before each test so that a logged() check cannot pass on an event from an
        // earlier test.
        clearStandIns();
    }

    private static String started() {
        // Pops the next started activity off the shadow application's queue, so each call consumes
        // one; returns null when nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Job 4: the running engine counts the remote-config trial time unlicensed; after it the next overlay move opens the ad screen, which returns to the app. */
    @Test
    public void trialExpiryOpensAdScreenOnNextMove() throws Exception {
        // Started explicitly because connectService connects without a pad, which leaves the
        // engine stopped.
        connectService().joystickController.start();
        idle();
        // 899 s is one second short of the 900 000 ms trial, so there is no expiry event yet; the
        // next 2 s cross it with a second to spare.
        idleFor(899_000);
        assertFalse(logged("demo_expired"));
        idleFor(2_000);
        assertTrue(logged("demo_expired"));

        // After expiry, a pointer move delivered straight to the controller is what opens the ad
        // screen.
        OverlayController.Companion.getInstance().onPointerMove(100, 100);
        idle();
        Intent adScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), adScreen.getComponent().getClassName());
        // The ad screen, built from the captured intent, finishes at once and starts
        // NewMainActivity; by then the demo timer is running again.
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, adScreen).setup().get();
        assertTrue(ad.isFinishing());
        assertEquals(NewMainActivity.class.getName(), started());
        assertTrue(comp().demoTimerProvider.get().isRunning());
    }

    /** The ad screen with no interstitial ready goes on to the app screen. */
    @Test
    public void adScreenWithoutReadyAdOpensTheApp() throws Exception {
        connectService();
        MainActivityTest.keepLauncherTask();
        // A new InterstitialAd that has loaded nothing is put in the adRequestBuilder field, so no
        // ad is ready when the screen starts.
        comp().adsManagerProvider.get().adRequestBuilder = new InterstitialAd(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(AdActivity.class).setup();
        assertEquals(MainActivity.class.getName(), started());
    }

    /** Job 5: the launcher shows the banner only while unlicensed; stopping the engine unlicensed opens the interstitial. */
    @Test
    public void adsOnlyWhileUnlicensed() throws Exception {
        ActivityController<MainActivity> launcher = launcher();
        // Each licence change below is followed by pause and resume before the slot is checked: an
        // AdView is shown for DEMO, and the slot is empty for LICENSED.
        ViewGroup slot = launcher.get().findViewById(R.id.adPlaceholder);
        assertTrue(slot.getChildAt(0) instanceof AdView);
        comp().licenseMonitorProvider.get().updateState(LicenseState.LICENSED);
        launcher.pause().resume();
        assertEquals(0, slot.getChildCount());
        comp().licenseMonitorProvider.get().updateState(LicenseState.DEMO);
        launcher.pause().resume();
        assertTrue(slot.getChildAt(0) instanceof AdView);

        comp().joystickControllerProvider.get().start();
        idle();
        launcher.get().findViewById(R.id.enable_engine_switch).performClick();
        // The engine switch asks for confirmation; after its negative button the engine is
        // stopped, as the assert shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(comp().engineControllerProvider.get().isRunning());
        // The state is still DEMO, so stopping the engine starts AdActivity.
        assertEquals(AdActivity.class.getName(), started());
    }

    /** Job 6: the remote-config defaults reach the trial time, the product lists and the update check. */
    @Test
    public void remoteConfigDefaultsReachTheirUsers() throws Exception {
        // The three results are produced off the main thread, so await drains the looper until SKU
        // details, update info and trial config are all present, or about 5 s pass.
        LicenseManager manager = comp().licenseManagerProvider.get();
        RemoteConfigWatcher watcher = comp().remoteConfigWatcherProvider.get();
        AtomicReference<TrialConfig> trial = new AtomicReference<>();
        comp().trialConfigUseCaseProvider.get().execute(new DisposableObserver<TrialConfig>() {
            @Override public void onNext(TrialConfig t) { trial.set(t); }
            @Override public void onError(Throwable e) {}
            @Override public void onComplete() {}
        }, BaseDisposableUseCase.Companion);
        await(() -> manager.getSkuDetails() != null && watcher.getUpdate() != null && trial.get() != null);

        // These are the remote-config defaults; the demo timer starts from the same 900 000 ms.
        assertEquals(new TrialConfig(900_000, 10_000, true), trial.get());
        assertEquals(900_000, comp().demoTimerProvider.get().getRemainingMillis());
        assertEquals(Arrays.asList("lifetime_license"), manager.getSkuDetails().purchasable.lifetimeLicenses);
        assertEquals(Arrays.asList("yearly_subscription", "yearly_subscription_sale"), manager.getSkuDetails().valid.yearlySubscriptions);
        Update update = watcher.getUpdate();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), update.playStoreId);
        assertFalse(update.isAvailable());
        assertFalse(update.isMandatory());
    }

    /** Job 7: licence state, gestures, menu actions, usage times and crash reports reach the analytics and crash stand-ins. */
    @Test
    public void analyticsReachStandIns() throws Exception {
        // With no service yet, draining the looper ends the startup licence check, which sets
        // is_paid_user to timeout; a crash report is already recorded by then.
        idle();
        assertEquals("timeout", analytics().userProperties.get("is_paid_user"));
        assertFalse(FirebaseCrashlytics.getInstance().recordedExceptions.isEmpty());

        A11yService service = connectService();
        service.joystickController.start();
        idle();
        assertTrue(logged("start_engine"));
        // Unlike windows(), this list is unfiltered and in order of addition; index 1 is used as
        // the key-receiving layer and index 0 as the menu layer.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
        // B makes the service dispatch a gesture. perform_gesture is checked only after that
        // gesture's completion callback has been run by hand.
        windows.get(1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B));
        windows.get(1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B));
        idleFor(300);
        shadowOf(service).getGesturesDispatched().get(0).callback().onCompleted(shadowOf(service).getGesturesDispatched().get(0).description());
        idle();
        assertTrue(logged("perform_gesture"));
        View home = windows.get(0).findViewById(R.id.home_button);
        int[] at = new int[2];
        home.getLocationOnScreen(at);
        // Same centre-click arithmetic as ServiceHarness.click, aimed at the home button.
        OverlayController.Companion.getInstance().onPointerClick(at[0] + home.getWidth() / 2, at[1] + home.getHeight() / 2);
        idle();
        assertTrue(logged("select_menu_action"));

        // One minute of running time puts total_running_time in the less-than-10m bucket.
        idleFor(60_000);
        assertEquals("less-than-10m", analytics().userProperties.get("total_running_time"));
        // The stop is requested with a null argument, and stop_engine is checked once the looper
        // has drained.
        service.joystickController.stopFromAPI(null);
        idle();
        assertTrue(logged("stop_engine"));
    }
}
