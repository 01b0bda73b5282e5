package app.accessibility.service;

import static app.accessibility.service.ServiceHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.view.View;

import com.zalnera.ease_joystick.a11y.A11yService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;
import org.robolectric.shadows.ShadowToast;

import app.accessibility.gesture.ActionQueue;
import app.accessibility.gesture.action.SwipeUpGesture;
import app.accessibility.gesture.action.TapGesture;
import app.di.component.A11yServiceSubcomponentImpl;

/** The rules the gesture jobs rest on: queue order, overlay hiding, retry with back-off, refused dispatch. */
@RunWith(RobolectricTestRunner.class)
public class GestureRulesTest {

    private static ActionQueue queue(A11yService service) {
        return ((A11yServiceSubcomponentImpl) service.getComponent()).actionQueueProvider.get();
    }

    private static void cancelLast(A11yService service) {
        GestureDispatch last = gestures(service).get(gestures(service).size() - 1);
        last.callback().onCancelled(last.description());
    }

    /** Steps run one at a time in the order queued; the overlay is off the screen while each runs. */
    @Test
    public void stepsRunInOrderWithOverlayHidden() {
        A11yService service = connect(true);
        View dock = windows(service).get(1);
        queue(service).enqueue(new TapGesture(10, 10));
        queue(service).enqueue(new SwipeUpGesture());
        queue(service).enqueue(new TapGesture(20, 20));
        idle(300);
        assertEquals(1, gestures(service).size());
        assertEquals(View.GONE, dock.getVisibility());

        completeLast(service);
        assertEquals(2, gestures(service).size());
        completeLast(service);
        assertEquals(new PointF(20, 20), ends(gestures(service).get(2).description(), 0)[0]);
        completeLast(service);
        assertEquals(View.VISIBLE, dock.getVisibility());
        assertTrue(queue(service).pending.isEmpty());
    }

    /** The n-th retry of a cancelled gesture comes n x 200 ms after the cancel; a completed one restores all retries. */
    @Test
    public void cancelledGestureRetriesWithBackOff_completionRestoresRetries() {
        A11yService service = connect(true);
        queue(service).enqueue(new TapGesture(10, 10));
        idle(300);
        cancelLast(service);
        idle(199);
        assertEquals(1, gestures(service).size());
        idle(1);
        assertEquals(2, gestures(service).size());
        cancelLast(service);
        idle(399);
        assertEquals(2, gestures(service).size());
        idle(1);
        assertEquals(3, gestures(service).size());
        completeLast(service);

        queue(service).enqueue(new TapGesture(10, 10));
        idle(300);
        for (int i = 0; i < 3; i++) {
            cancelLast(service);
            idle(1000);
        }
        assertEquals(7, gestures(service).size());
        assertNull(ShadowToast.getLatestToast());
    }

    /** A gesture Android refuses is dropped without a toast and the queue goes on. */
    @Test
    public void refusedGestureFreesQueue() {
        A11yService service = connect(true);
        shadowOf(service).setCanDispatchGestures(false);
        queue(service).enqueue(new TapGesture(10, 10));
        idle(300);
        assertTrue(queue(service).pending.isEmpty());
        assertNull(ShadowToast.getLatestToast());

        shadowOf(service).setCanDispatchGestures(true);
        queue(service).enqueue(new TapGesture(10, 10));
        idle(300);
        assertEquals(1, gestures(service).size());
    }
}
