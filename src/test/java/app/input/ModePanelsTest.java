/*
 * Robolectric tests of the panels that the pointer opens from the overlay menu: swipe, pinch,
 * scroll joystick, scroll mode, drag and drop, and the titled single-action panels. open sets the
 * given menu entries to true before the service starts and keeps the first overlay window as root.
 * The tests drive panels with clickView, pointerClick and engine().onPointerMove, then check the
 * gestures the shadow service recorded, the engine state, and whether the panel is still in root.
 * completeLast fires the completion callback of the newest gesture, which some panels need before
 * they send their next stroke or close.
 */
package app.input;

import static app.input.OverlayHarness.*;
import static org.junit.Assert.*;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.zalnera.ease_joystick.R;
import com.zalnera.ease_joystick.a11y.A11yService;
import com.zalnera.ease_lib.application.action_generator.view.DragActionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPath;

import java.util.List;

import app.actionviews.ActionOneView;
import app.actionviews.DragDropView;
import app.actionviews.PinchActionView;
import app.actionviews.ScrollActionView;
import app.actionviews.ScrollModeView;
import app.engine.overlay.OverlayController;
import app.overlay.ActionButton;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", instrumentedPackages = {"app.engine.views", "app.input.view", "app.input.dispatch"}) // app clocks follow the looper
public class ModePanelsTest {
    private A11yService service;
    private View root;

    @After
    public void tearDown() {
        stop(service);
    }

    private void open(String... entries) {
        // The entries are written before start, so the service reads them when it connects and
        // builds the matching buttons.
        for (String key : entries) prefs().edit().putBoolean(key, true).commit();
        service = start();
        root = windows(service).get(0);
    }

    @Test
    public void swipeMode_startClickThenEndClick_sendOneSwipe() {
        open();
        clickView(root, R.id.swipe_action_button);
        // The first pointer click sets the swipe start and later moves steer the arrow; the second
        // click sends one stroke from (50, 100) to (150, 300), removes the panel and returns the
        // engine to MULTIPLEX_ACTION.
        assertEquals(OverlayController.State.MANAGER_ACTION, engine().state);
        DragActionView panel = find(root, DragActionView.class);
        pointerClick(50, 100);
        engine().onPointerMove(150, 300);
        assertEquals(2, panel.mode);                      // the arrow follows the pointer
        pointerClick(150, 300);
        // 200 ms lets the posted dispatch run before the recorded gestures are counted.
        idle(200);

        assertEquals(1, gestures(service).size());
        RectF swipe = strokeBounds(gestures(service).get(0), 0);
        assertEquals(new RectF(50, 100, 150, 300), swipe);
        assertNull(find(root, DragActionView.class));
        assertEquals(OverlayController.State.MULTIPLEX_ACTION, engine().state);
    }

    @Test
    public void pinchPad_twoClicksSendTwoFingerGesture() {
        open("menu_entry_pinch");
        clickView(root, R.id.pinch_action_button);
        PinchActionView pad = find(root, PinchActionView.class);
        int cx = pad.getWidth() / 2, cy = pad.getHeight() / 2;
        pointerClick(cx - 60, cy);                        // first finger; the second mirrors it
        // The second click is 5 px off the line, yet both strokes come out at y = cy, and the
        // mirrored stroke spans cx + 20 to cx + 60, reflected through the centre.
        pointerClick(cx - 20, cy + 5);                    // snapped onto the line through the centre
        idle(200);

        assertEquals(1, gestures(service).size());
        assertEquals(2, gestures(service).get(0).description().getStrokeCount());
        assertEquals(new RectF(cx - 60, cy, cx - 20, cy), strokeBounds(gestures(service).get(0), 0));
        assertEquals(new RectF(cx + 20, cy, cx + 60, cy), strokeBounds(gestures(service).get(0), 1));
    }

    @Test
    public void scrollJoystick_clickInADirectionScrollsAndRepeats_clickAgainStops() {
        open();
        int slowSwipe = 0;
        // The slow-swipe entry is found by its key in the engine's button list; slowSwipe stays 0
        // if no button has that key.
        for (ActionButton b : engine().getButtons()) if (b.getKey().equals("menu_entry_slow_swipe")) slowSwipe = b.id;
        clickView(root, slowSwipe);
        idle(10);
        ScrollActionView joystick = find(root, ScrollActionView.class);
        int cx = joystick.getWidth() / 2, cy = joystick.getHeight() / 2;
        pointerClick(cx, cy - 150);                       // up from the centre
        idle(200);
        assertEquals(1, gestures(service).size());
        List<ShadowPath.Point> stroke =
                ((ShadowPath) Shadow.extract(gestures(service).get(0).description().getStroke(0).getPath())).getPoints();
        ShadowPath.Point from = stroke.get(0), to = stroke.get(stroke.size() - 1);
        // The stroke stays on cx and runs opposite to the click's offset from the centre.
        assertEquals(cx, from.getX(), 0f);                    // on the start point's column,
        assertEquals(cx, to.getX(), 0f);
        assertTrue(to.getY() > from.getY());                       // the finger moves down to scroll up
        completeLast();
        idle(2000);
        // After completion the stroke repeats 2 s later; a second click in the same direction
        // stops the repeat, so 4 s more add no gesture and the joystick stays open.
        assertEquals(2, gestures(service).size());        // repeated after 2 s
        completeLast();
        pointerClick(cx, cy - 150);                       // stops the repeat
        idle(4000);
        assertEquals(2, gestures(service).size());
        assertNotNull(find(root, ScrollActionView.class));
    }

    @Test
    public void scrollModePanel_arrowsScroll_speedIsKept_stopCloses() {
        open();
        clickView(root, R.id.scroll_button);
        ScrollModeView panel = find(root, ScrollModeView.class);
        clickView(root, R.id.scrollUpButton);
        idle(200);
        assertEquals(1, gestures(service).size());
        completeLast();
        // A click on the panel away from its buttons moves the scroll centre: the next stroke's
        // top is at y 300, and that y is saved as scroll_mode_portrait_y.
        pointerClick(100, 300);                           // elsewhere on the panel: the scroll centre
        clickView(root, R.id.scrollLeftButton);
        idle(200);
        assertEquals(2, gestures(service).size());
        assertEquals(300f, strokeBounds(gestures(service).get(1), 0).top, 0f);
        assertEquals(300, prefs().getInt("scroll_mode_portrait_y", 0));
        completeLast();
        // Scrolling keeps the same panel open; only closeButton removes it.
        assertSame(panel, find(root, ScrollModeView.class));
        View speed = root.findViewById(R.id.scrollingSpeedSeekBar);
        int[] at = new int[2];
        speed.getLocationOnScreen(at);
        // A click three quarters along the seek bar stores a speed strictly between 130 and 170;
        // the assertion message prints the stored value.
        pointerClick(at[0] + speed.getWidth() * 3 / 4, at[1] + speed.getHeight() / 2);
        int stored = prefs().getInt("scroll_mode_speed", 0);
        assertTrue(String.valueOf(stored), stored > 130 && stored < 170);

        clickView(root, R.id.closeButton);
        assertNull(find(root, ScrollModeView.class));
        assertEquals(OverlayController.State.MULTIPLEX_ACTION, engine().state);
    }

    // Completes the newest recorded gesture with its own description, then idles 200 ms so the
    // panel's follow-up runs; it throws if nothing has been dispatched yet.
    private void completeLast() {
        java.util.List<org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch> all = gestures(service);
        all.get(all.size() - 1).callback().onCompleted(all.get(all.size() - 1).description());
        idle(200);
    }

    @Test
    public void dragAndDrop_longPressAtStartThenDragToEnd() {
        open("menu_entry_drag_drop");
        clickView(root, R.id.drag_drop_button);
        DragDropView panel = find(root, DragDropView.class);
        pointerClick(60, 100);
        engine().onPointerMove(200, 400);
        // Pointer moves update the panel model's position to the arrow end before the second
        // click.
        assertEquals(new android.graphics.Point(200, 400), panel.model.position);   // the arrow follows
        pointerClick(200, 400);
        idle(200);

        assertEquals(1, gestures(service).size());                 // the hold at the start
        // The hold is a 2 x 2 px stroke at the start that lasts twice the long-press timeout; only
        // after it completes does the drag from (62, 102) to (200, 400) go out, and the panel
        // closes after that drag completes.
        assertEquals(new RectF(60, 100, 62, 102), strokeBounds(gestures(service).get(0), 0));
        assertEquals(ViewConfiguration.getLongPressTimeout() * 2L,
                gestures(service).get(0).description().getStroke(0).getDuration());
        completeLast();
        assertEquals(new RectF(62, 102, 200, 400), strokeBounds(gestures(service).get(1), 0));
        completeLast();
        assertNull(find(root, DragDropView.class));
    }

    @Test
    public void titledPanels_pointerPressesTheirCloseButton_orActsWhereClicked() {
        open("menu_entry_double_tap");
        clickView(root, R.id.double_touch_action_button);
        ActionOneView panel = find(root, ActionOneView.class);
        // The titled panel shows the chosen action's name, and its closeButton, pressed by the
        // pointer, removes it.
        assertEquals(service.getString(R.string.action_menu_double_touch_action),
                ((TextView) panel.findViewById(R.id.text_action_name)).getText().toString());
        clickView(root, R.id.closeButton);
        assertNull(find(root, ActionOneView.class));

        clickView(root, R.id.long_press_button);
        assertNotNull(find(root, ActionOneView.class));
        // For long press, a click elsewhere acts at that point: one zero-size stroke at (100,
        // 300), and the panel closes only once the stroke completes.
        pointerClick(100, 300);
        idle(200);
        assertEquals(1, gestures(service).size());
        assertEquals(new RectF(100, 300, 100, 300), strokeBounds(gestures(service).get(0), 0));
        completeLast();
        assertNull(find(root, ActionOneView.class));
    }
}
