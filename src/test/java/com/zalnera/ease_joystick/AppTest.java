/*
 * Starts the Application under Robolectric and checks the graph it built: shared objects in the
 * registry and the listener hub, a billing error listener, a remote-config update, a settled
 * licence state reported as a user property, and analytics events from connecting and from a
 * preference change. The main looper is driven by hand, so each check relies on the work queued
 * before it having already run.
 */
package com.zalnera.ease_joystick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import app.base.provider.ComponentRegistry;
import app.core.joypad.di.component.DaggerServiceComponent;
import app.factory.LicenseMonitor;
import app.state.ListenerHub;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Job 1: the Application builds the graph; the controller starts licence check, remote config, trial, tracking, loggers. */
    @Test
    public void startBuildsGraphAndStartsController() {
        App app = (App) RuntimeEnvironment.getApplication();
        DaggerServiceComponent component = (DaggerServiceComponent) App.component;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        // The analytics object is one per process, so clearing it here leaves only events logged
        // after this line for the final check.
        analytics.events.clear();
        assertSame(component, ComponentRegistry.appComponent);
        assertSame(component.listenerHub(), ListenerHub.getInstance());
        assertNotNull(component.googleBillingProvider.get().errorListener);

        // The remote config's update arrives from its background fetch.
        for (int i = 0; i < 2000 && component.remoteConfigWatcherProvider.get().getUpdate() == null; i++) {
            // This allows up to 2000 rounds of 5 ms, about 10 s in all: parking lets the fetch
            // thread run, and idling runs what it posted to the main thread.
            LockSupport.parkNanos(5_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(component.remoteConfigWatcherProvider.get().getUpdate());

        // No store answers: the licence check ends unpaid within its minute; the tracking reports it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        LicenseMonitor.LicenseState state = component.licenseMonitorProvider.get().state;
        assertTrue(state == LicenseMonitor.LicenseState.TIMEOUT || state == LicenseMonitor.LicenseState.DEMO);
        // The property is the state's name in lower case; for example, TIMEOUT gives "timeout".
        assertEquals(state.name().toLowerCase(), analytics.userProperties.get("is_paid_user"));

        ListenerHub.getInstance().setConnected(true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("hide_bars", true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.Event event : analytics.events) {
            names.add(event.name);
        }
        // The names list is the failure message, so a failure shows what was actually logged.
        assertTrue(names.toString(), names.contains("start_a11y_service") && names.contains("pref_hide_bars"));
    }
}
