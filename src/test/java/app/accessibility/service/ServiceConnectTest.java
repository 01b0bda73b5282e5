/*
 * Covers the service lifecycle with the shared harness. Connecting with a game pad attached brings
 * up three overlay windows, subscribes ListenerHub and posts one notification. Unbinding reverses
 * all of that and drops later gestures. A second case connects without a pad and calls
 * DeviceMonitor directly: plugging in starts the overlay, and removing the pad takes it down after
 * the five-second delay.
 */
package app.accessibility.service;

import static app.accessibility.service.ServiceHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalnera.ease_joystick.a11y.A11yService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.accessibility.gesture.ActionQueue;
import app.accessibility.gesture.action.TapGesture;
import app.di.component.A11yServiceSubcomponentImpl;
import app.state.ListenerHub;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectTest {

    /** Job 1: with a game pad plugged in, connecting shows the overlay; unbind takes it all down. */
    @Test
    public void connectStartsEngineAndShowsOverlay_unbindRemovesIt() {
        A11yService service = connect(true);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        ListenerHub hub = ListenerHub.getInstance();
        // Three windows is the full overlay; windows() counts only views of accessibility-overlay
        // type.
        assertEquals(3, windows(service).size());
        assertTrue(hub.connected && hub.subscribed);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        service.onUnbind(new Intent());
        // The queue is taken after unbind, so the test shows that a tap enqueued on the stopped
        // service is discarded: pending stays empty and no gesture reaches the shadow.
        ActionQueue queue = ((A11yServiceSubcomponentImpl) service.getComponent()).actionQueueProvider.get();
        queue.enqueue(new TapGesture(10, 10));
        assertEquals(0, windows(service).size());
        assertFalse(hub.connected || hub.subscribed);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertTrue(queue.pending.isEmpty());
        assertEquals(0, gestures(service).size());
    }

    /** Job 9: a game pad plugged in while the service runs starts the engine; unplugged, it stops it 5 s later. */
    @Test
    public void gamePadStartsAndStopsEngine() {
        A11yService service = connect(false);
        // Without a pad, connecting adds no overlay windows, so the engine is not running.
        assertEquals(0, windows(service).size());

        // The same helper connect() uses, here called after the service is already connected.
        plugGamePad(service.joystickController.deviceMonitor);
        assertEquals(3, windows(service).size());
        assertTrue(ListenerHub.getInstance().subscribed);

        service.joystickController.deviceMonitor.onInputDeviceRemoved(PAD_ID);
        // Advances the main looper's clock by five seconds so the delayed stop runs.
        idle(5000);
        assertEquals(0, windows(service).size());
        assertFalse(ListenerHub.getInstance().subscribed);
    }
}
