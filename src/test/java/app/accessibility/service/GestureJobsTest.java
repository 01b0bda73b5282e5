package app.accessibility.service;

import static app.accessibility.service.ServiceHarness.*;
import static org.junit.Assert.assertEquals;

import android.accessibilityservice.GestureDescription;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.zalnera.ease_joystick.R;
import com.zalnera.ease_joystick.a11y.A11yService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.analytics.FirebaseAnalytics;

@RunWith(RobolectricTestRunner.class)
public class GestureJobsTest {

    /** Job 2: the click key taps where the crosshair is; once Android reports it done, the next tap runs. */
    @Test
    public void clickKeyTapsAtCrosshair_thenQueueRunsNext() {
        A11yService service = connect(true);
        movePointer(service);
        press(service, KeyEvent.KEYCODE_BUTTON_B);

        assertEquals(1, gestures(service).size());
        GestureDescription tap = gestures(service).get(0).description();
        assertEquals(1, tap.getStrokeCount());
        assertEquals(crosshair(service).point, ends(tap, 0)[0]);

        completeLast(service);
        press(service, KeyEvent.KEYCODE_BUTTON_B);
        assertEquals(2, gestures(service).size());
    }

    /** Job 3: long press from its key and from its menu mode; double tap from its menu mode. */
    @Test
    public void longPressAndDoubleTap() {
        showMenu("menu_entry_long_press", "menu_entry_double_tap");
        A11yService service = connect(true);
        movePointer(service);
        PointF at = crosshair(service).point;
        long hold = ViewConfiguration.getLongPressTimeout() * 2L;

        press(service, KeyEvent.KEYCODE_BUTTON_R1);
        completeLast(service);
        clickMenu(service, R.id.long_press_button);
        press(service, KeyEvent.KEYCODE_BUTTON_B);
        completeLast(service);
        clickMenu(service, R.id.double_touch_action_button);
        press(service, KeyEvent.KEYCODE_BUTTON_B);
        completeLast(service);
        completeLast(service);

        assertEquals(4, gestures(service).size());
        for (int i = 0; i < 4; i++) {
            GestureDescription g = gestures(service).get(i).description();
            assertEquals(at, ends(g, 0)[0]);
            assertEquals(i < 2 ? hold : 1L, g.getStroke(0).getDuration());
        }
    }

    /** Job 4: the fixed swipes and one-step scrolls of the menu; a scroll up moves the finger down. */
    @Test
    public void swipesAndScrollsMoveTheRightWay() {
        showMenu("menu_entry_swipe_up", "menu_entry_swipe_down", "menu_entry_swipe_left", "menu_entry_swipe_right",
                "menu_entry_scroll_up", "menu_entry_scroll_down", "menu_entry_scroll_left", "menu_entry_scroll_right");
        A11yService service = connect(true);
        int[][] cases = {
                {R.id.swipe_up_button, 0, -1}, {R.id.swipe_down_button, 0, 1},
                {R.id.swipe_left_button, -1, 0}, {R.id.swipe_right_button, 1, 0},
                {R.id.scroll_up_button, 0, 1}, {R.id.scroll_down_button, 0, -1},
                {R.id.scroll_left_button, 1, 0}, {R.id.scroll_right_button, -1, 0}};
        for (int[] c : cases) {
            clickMenu(service, c[0]);
            GestureDescription g = gestures(service).get(gestures(service).size() - 1).description();
            PointF[] line = ends(g, 0);
            assertEquals(1, g.getStrokeCount());
            assertEquals(c[1], (int) Math.signum(line[1].x - line[0].x));
            assertEquals(c[2], (int) Math.signum(line[1].y - line[0].y));
            completeLast(service);
        }
        assertEquals(8, gestures(service).size());
    }

    /** Job 5: zoom in moves two fingers apart, zoom out together. */
    @Test
    public void zoomInAndOut() {
        A11yService service = connect(true);
        clickMenu(service, R.id.zoom_in_button);
        completeLast(service);
        clickMenu(service, R.id.zoom_out_button);

        assertEquals(2, gestures(service).size());
        for (int i = 0; i < 2; i++) {
            GestureDescription g = gestures(service).get(i).description();
            assertEquals(2, g.getStrokeCount());
            PointF[] a = ends(g, 0);
            PointF[] b = ends(g, 1);
            float start = PointF.length(a[0].x - b[0].x, a[0].y - b[0].y);
            float end = PointF.length(a[1].x - b[1].x, a[1].y - b[1].y);
            assertEquals(i == 0, end > start);
        }
    }

    /**
     * Job 10: a finished tap reaches the analytics; a rotation drops the rest of a double tap in flight;
     * a tap Android keeps cancelling is retried three times, then its toast shows.
     */
    @Test
    public void rotationCancelsInFlight_cancelledShowsToast_finishedReachAnalytics() {
        showMenu("menu_entry_double_tap");
        A11yService service = connect(true);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(service);
        analytics.events.clear();
        movePointer(service);
        press(service, KeyEvent.KEYCODE_BUTTON_B);
        completeLast(service);
        assertEquals("perform_gesture", analytics.events.get(0).name);
        assertEquals("tap", analytics.events.get(0).params.getString("command_id"));

        clickMenu(service, R.id.double_touch_action_button);
        press(service, KeyEvent.KEYCODE_BUTTON_B);
        Configuration landscape = new Configuration(service.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        service.onConfigurationChanged(landscape);
        completeLast(service);
        assertEquals(2, gestures(service).size());

        press(service, KeyEvent.KEYCODE_BUTTON_B);
        for (int i = 0; i < 4; i++) {
            GestureDispatch last = gestures(service).get(gestures(service).size() - 1);
            last.callback().onCancelled(last.description());
            idle(1000);
        }
        assertEquals(6, gestures(service).size());
        assertEquals(service.getString(R.string.toast_gesture_cancelled), ShadowToast.getTextOfLatestToast());
    }
}
