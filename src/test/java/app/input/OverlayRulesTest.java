package app.input;

import static app.input.OverlayHarness.*;
import static org.junit.Assert.*;

import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zalnera.ease_joystick.R;
import com.zalnera.ease_joystick.a11y.A11yService;
import com.zalnera.ease_lib.application.action_generator.view.DragActionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAccessibilityService;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.scroll.ScrollOverlay;
import app.actionviews.ActionOneView;
import app.actionviews.PinchActionView;
import app.actionviews.ScrollActionView;
import app.engine.views.CrosshairView;
import app.input.listener.OverlayContainer;
import app.overlay.ActionButton;
import app.overlay.DockLayout;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", instrumentedPackages = {"app.engine.views", "app.input.view", "app.input.dispatch"}) // app clocks follow the looper
public class OverlayRulesTest {
    private A11yService service;

    @After
    public void tearDown() {
        stop(service);
    }

    private static List<Integer> pageIds(View root) {
        List<Integer> ids = new ArrayList<>();
        for (int row : new int[] {R.id.r1, R.id.r2, R.id.r3}) {
            ViewGroup r = root.findViewById(row);
            for (int i = 0; i < r.getChildCount(); i++) ids.add(r.getChildAt(i).getId());
        }
        return ids;
    }

    @Test
    public void bigMenuPages_withAHiddenButton_showEachButtonOnce() {
        prefs().edit().putString("action_menu_type", "big").putBoolean("menu_entry_home", false).commit();
        service = start();
        View root = windows(service).get(0);
        clickView(root, R.id.open);
        List<Integer> first = pageIds(root);
        assertEquals(9, first.size());
        clickView(root, R.id.page_next);
        List<Integer> second = pageIds(root);
        assertEquals(2, second.size());
        for (int id : second) assertFalse(first.contains(id));
    }

    private CrosshairView crosshair() {
        OverlayContainer c = container(service);
        return (CrosshairView) c.getChildAt(c.getChildCount() - 1);
    }

    private void tap(int keyCode) {
        key(service, KeyEvent.ACTION_DOWN, keyCode);
        key(service, KeyEvent.ACTION_UP, keyCode);
    }

    private void completeAll() {
        for (ShadowAccessibilityService.GestureDispatch g : gestures(service)) g.callback().onCompleted(g.description());
        idle(200);
    }

    @Test
    public void pointerSpeed_growsWithHoldTime_upToTopSpeed_andFollowsSettings() {
        prefs().edit().putInt("base_speed", 1).putInt("top_speed", 30).putInt("acceleration", 30).commit();
        service = start();
        CrosshairView cross = crosshair();
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(2f, cross.point.y, 0f);                          // 1 + e^0
        idle(990);
        float y = cross.point.y;
        idle(55);                                                      // 1045 ms held
        assertEquals(1 + Math.exp(30 * 1045 / 10000.0), cross.point.y - y, 1);   // the crosshair shows whole pixels
        idle(110);
        y = cross.point.y;
        idle(55);
        assertEquals(30f, cross.point.y - y, 1f);                      // capped at the top speed
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN);

        prefs().edit().putInt("base_speed", 5).commit();
        float x = cross.point.x;
        tap(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(6f, cross.point.x - x, 0f);                       // a new run starts slow again
    }

    @Test
    public void edges_clampOrWrapOnEverySide() {
        service = start();
        CrosshairView cross = crosshair();
        int w = cross.getWidth(), h = cross.getHeight();
        tap(KeyEvent.KEYCODE_DPAD_UP_LEFT);
        assertEquals(new PointF(0, 0), cross.point);

        prefs().edit().putBoolean("cursor_wrap_around", true).commit();
        tap(KeyEvent.KEYCODE_DPAD_LEFT);
        tap(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(new PointF(w - 21, h - 21), cross.point);
        tap(KeyEvent.KEYCODE_DPAD_DOWN_RIGHT);
        assertEquals(new PointF(0, 0), cross.point);                   // exactly one width on wraps to 0
    }

    @Test
    public void keyMapPresets_andKeyRepeatRules() {
        service = start();
        CrosshairView cross = crosshair();
        View focus = windows(service).get(1).findFocus();
        assertTrue(focus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_MODE))); // bound to nothing
        assertFalse(focus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_1)));   // not in this map
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);      // two held keys: a diagonal
        focus.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 1)); // auto-repeat, dropped
        assertEquals(new PointF(42, 21), cross.point);
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN);
        idle(200);
        assertEquals(new PointF(42, 42), cross.point);                // releasing one key leaves the other

        tap(KeyEvent.KEYCODE_BUTTON_R1);                               // the pad's R1: long press at the pointer
        idle(200);
        assertEquals(ViewConfiguration.getLongPressTimeout() * 2L,
                gestures(service).get(0).description().getStroke(0).getDuration());
        completeAll();
        tap(KeyEvent.KEYCODE_BUTTON_L1);                               // L1 (DOUBLE_TAP): a tap gesture at the pointer
        idle(200);
        assertEquals(2, gestures(service).size());
        completeAll();
        tap(KeyEvent.KEYCODE_BUTTON_Y);                                // Y: notifications
        assertEquals(java.util.Arrays.asList(android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS),
                org.robolectric.Shadows.shadowOf(service).getGlobalActionsPerformed());

        prefs().edit().putString("input_type", "joycable2").commit();
        tap(KeyEvent.KEYCODE_BUTTON_1);
        assertEquals(63f, cross.point.y, 0f);                          // JoyCable 2: button 1 is down

        prefs().edit().putInt("operation_right", KeyEvent.KEYCODE_BUTTON_START).commit();
        prefs().edit().putString("input_type", "custom").commit();
        tap(KeyEvent.KEYCODE_BUTTON_START);
        assertEquals(63f, cross.point.x, 0f);
        prefs().edit().putInt("operation_right", KeyEvent.KEYCODE_BUTTON_SELECT).commit(); // changed live
        tap(KeyEvent.KEYCODE_BUTTON_START);
        tap(KeyEvent.KEYCODE_BUTTON_SELECT);
        assertEquals(84f, cross.point.x, 0f);
        prefs().edit().putInt("operation_right", KeyEvent.getMaxKeyCode()).commit();     // the highest key code
        tap(KeyEvent.getMaxKeyCode());
        assertEquals(105f, cross.point.x, 0f);
    }

    @Test
    public void clickModes_buttonReleaseOrFilteredHold_andDwellThreshold() {
        service = start();                                              // mode 1: the click key's release
        CrosshairView cross = crosshair();
        tap(KeyEvent.KEYCODE_DPAD_DOWN_RIGHT);
        idle(3000);
        assertEquals(0, gestures(service).size());                     // resting does not click
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B);
        assertEquals(0, gestures(service).size());
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B);
        idle(200);
        assertEquals(1, gestures(service).size());
        completeAll();

        prefs().edit().putString("mode", "2").commit();                // held for the wait time, then a pause
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B);
        idle(1000);
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B);
        idle(1000);
        assertEquals(1, gestures(service).size());                     // let go too early
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B);
        idle(1600);
        assertEquals(2, gestures(service).size());
        assertNotNull(cross.getBackground());                          // greyed while paused
        completeAll();
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B);
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B);
        idle(1600);
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B);
        assertEquals(2, gestures(service).size());                     // the key does nothing in the pause

        prefs().edit().putString("mode", "0").putInt("dwell_click_motion_threshold", 40).commit();
        tap(KeyEvent.KEYCODE_DPAD_RIGHT);
        idle(1000);
        tap(KeyEvent.KEYCODE_DPAD_RIGHT);                              // 21 px: within the threshold
        idle(600);
        assertEquals(3, gestures(service).size());                     // the wait ran on from the first move
    }

    @Test
    public void panelStates_joystickWithoutDirectionCloses_swipeWaitsForStart_pinchIgnoresCentre() {
        prefs().edit().putBoolean("menu_entry_pinch", true).commit();
        service = start();
        View root = windows(service).get(0);
        for (ActionButton b : engine().getButtons()) {
            if (b.getKey().equals("menu_entry_slow_swipe")) b.onClick(root);
        }
        idle(10);
        ScrollActionView joystick = find(root, ScrollActionView.class);
        pointerClick(joystick.getWidth() / 2 + 3, joystick.getHeight() / 2);
        assertNull(find(root, ScrollActionView.class));
        assertEquals(0, gestures(service).size());

        clickView(root, R.id.swipe_action_button);
        DragActionView swipe = find(root, DragActionView.class);
        engine().onPointerMove(100, 100);
        assertEquals(0, swipe.mode);                                   // no arrow before the start is set
        clickView(root, R.id.closeButton);

        clickView(root, R.id.pinch_action_button);
        PinchActionView pad = find(root, PinchActionView.class);
        pointerClick(pad.getWidth() / 2, pad.getHeight() / 2);
        assertEquals(1, pad.model.mode);                               // a first finger at the centre gives no line
    }

    @Test
    public void zOrder_panelsUnderScrollButtonsUnderMenuUnderCrosshair() {
        prefs().edit().putBoolean("menu_entry_double_tap", true).commit();
        service = start();
        View root = windows(service).get(0);
        clickView(root, R.id.double_touch_action_button);
        OverlayContainer c = container(service);
        assertTrue(c.getChildAt(0) instanceof ActionOneView);
        assertTrue(c.getChildAt(1) instanceof ScrollOverlay);
        assertTrue(c.getChildAt(2) instanceof DockLayout);
        assertTrue(c.getChildAt(3) instanceof CrosshairView);
        prefs().edit().putString("action_menu_type", "big").commit();
        assertSame(root.findViewById(R.id.open).getParent(), c.getChildAt(2));
        assertTrue(c.getChildAt(3) instanceof CrosshairView);
    }
}
