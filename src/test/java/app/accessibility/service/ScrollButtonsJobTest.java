/*
 * Checks, under Robolectric, that with the scroll-button preference set, the connected service
 * puts a forward button over a visible list node that offers only scroll-forward. It also checks
 * that clicking that button makes the service perform the scroll on that node. The node is given
 * to the shadow as the active window root, and a content-changed event is fired. The main looper
 * is then polled until the overlay lists an item.
 */
package app.accessibility.service;

import static app.accessibility.service.ServiceHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.zalnera.ease_joystick.a11y.A11yService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.accessibility.scroll.ScrollOverlay;

@RunWith(RobolectricTestRunner.class)
public class ScrollButtonsJobTest {

    /** Job 7: with scroll buttons on, a list that can scroll forward gets a forward button; a click scrolls it. */
    @Test
    public void scrollButtonOverScrollableListScrollsIt() throws InterruptedException {
        // Written and committed before connect(true), so the flag is already stored when the
        // service starts; commit makes the write synchronous.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("enable_scroll_buttons", true).commit();
        A11yService service = connect(true);
        AccessibilityNodeInfo list = AccessibilityNodeInfo.obtain();
        list.setClassName("android.widget.ListView");
        list.setBoundsInScreen(new Rect(0, 0, 200, 400));
        list.setVisibleToUser(true);
        // Only ACTION_SCROLL_FORWARD is offered, which is why the asserts expect the forward
        // button VISIBLE and the backward one GONE.
        list.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        shadowOf(service).setRootInActiveWindow(list);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED));

        // The ScrollOverlay is the first child of the first child of the bottom overlay window,
        // window 0.
        ScrollOverlay buttons = (ScrollOverlay) ((ViewGroup) ((ViewGroup) windows(service).get(0)).getChildAt(0)).getChildAt(0);
        // Items arrive off the main thread, so the loop sleeps and drains the looper up to 50
        // times, about 5 s, until one appears. The loop itself never fails; the count assert below
        // does.
        for (int i = 0; i < 50 && buttons.getItemCount() == 0; i++) {
            Thread.sleep(100);
            idle(0);
        }
        idle(100);
        assertEquals(1, buttons.getItemCount());
        View forward = buttons.items.get(0).forwardButton;
        assertEquals(View.VISIBLE, forward.getVisibility());
        assertEquals(View.GONE, buttons.items.get(0).backwardButton.getVisibility());

        // click() sends a pointer click at the button's centre through the OverlayController and
        // idles 300 ms. The shadow node records the actions performed on it, which the assert
        // reads.
        click(forward);
        assertTrue(shadowOf(list).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD));
    }
}
