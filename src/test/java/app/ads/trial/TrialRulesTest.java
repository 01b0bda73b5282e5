/*
 * Tests the demo timer's saved remaining time and the AdPresenter's state as the engine starts and
 * stops and the licence changes. Timers are rebuilt through DemoTimerFactory to show that what
 * LicenseStore keeps survives a new instance. The presenter's integer state is read directly after
 * each step.
 */
package app.ads.trial;

import static app.billing.BillKit.*;
import static app.factory.LicenseMonitor.LicenseState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.license.manager.DemoTimer;
import app.license.manager.DemoTimerFactory;
import app.billing.LicenseStore;
import app.engine.overlay.OverlayListeners;
import app.factory.LicenseMonitor;
import app.state.ListenerHub;

@RunWith(RobolectricTestRunner.class)
public class TrialRulesTest {
    /** A demo timer as the app builds one: from the saved remaining time and the trial config. */
    private static DemoTimer newTimer() {
        return new DemoTimerFactory(comp().licenseStoreProvider, comp().trialConfigUseCaseProvider).get();
    }

    @Test
    public void demoTimerKeepsItsRemainingTimeUntilReset() {
        idle();
        DemoTimer timer = newTimer();
        assertEquals(900_000, timer.getRemainingMillis());
        timer.resume();
        idleFor(90_000);
        timer.pause();
        // 90 s counted from 900 000 ms leaves 810 000. The freshly built timer shows that pause
        // saved that value.
        assertEquals(810_000, timer.getRemainingMillis());
        assertEquals(810_000, newTimer().getRemainingMillis());

        LicenseStore store = comp().licenseStoreProvider.get();
        // A saved value whose signature does not verify is ignored, and the full 900 000 ms is
        // given again.
        store.prefs.edit().putString("remaining_seconds", "{\"payload\":\"1#5\",\"signature\":\"forged\"}").commit();
        assertEquals(900_000, newTimer().getRemainingMillis());

        // With 30_000 saved, 31 s of looper time brings the timer to zero, where it stays. resume
        // at zero does not start it again; only reset restores the full trial.
        store.saveRemainingSeconds(30_000);
        timer = newTimer();
        timer.resume();
        idleFor(31_000);
        assertEquals(0, timer.getRemainingMillis());
        timer.resume();
        assertFalse(timer.isRunning());
        timer.reset();
        assertEquals(900_000, timer.getRemainingMillis());
    }

    @Test
    public void trialRunsOnlyWhileTheEngineRunsUnlicensed() {
        AdPresenter presenter = comp().adPresenterProvider.get();
        ListenerHub hub = comp().listenerHubProvider.get();
        LicenseMonitor monitor = comp().licenseMonitorProvider.get();
        DemoTimer timer = comp().demoTimerProvider.get();
        OverlayListeners overlay = comp().overlayListenersProvider.get();
        idle();
        // As traced here: state is 2 before the engine runs, 3 once the hub is subscribed and the
        // timer counts, 1 while LICENSED whatever the engine does, and 4 once 900 000 ms have run
        // out.
        assertEquals(2, presenter.state);
        hub.setSubscribed(true);
        idle();
        assertEquals(3, presenter.state);
        assertTrue(timer.isRunning());

        monitor.updateState(LICENSED);
        assertEquals(1, presenter.state);
        assertFalse(timer.isRunning());
        hub.setSubscribed(false);
        hub.setSubscribed(true);
        idle();
        assertEquals(1, presenter.state);
        assertFalse(timer.isRunning());

        monitor.updateState(DEMO);
        assertEquals(3, presenter.state);
        idleFor(900_000);
        assertEquals(4, presenter.state);
        // Stopped after expiry: the waiting move no longer opens the ad screen; the next start counts anew.
        hub.setSubscribed(false);
        idle();
        assertEquals(2, presenter.state);
        // Each listener still registered is fired by hand, as a pointer move would fire it. After
        // the stop none of them opens an activity, and the list ends up empty.
        for (OverlayListeners.MoveListener move : overlay.moveListeners) move.onMove(1, 1);
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(overlay.moveListeners.isEmpty());
        hub.setSubscribed(true);
        idle();
        // Restarting after expiry begins a full 900 000 ms trial.
        assertEquals(900_000, timer.getRemainingMillis());
    }
}
