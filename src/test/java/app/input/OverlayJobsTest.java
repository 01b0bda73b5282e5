package app.input;

import static app.input.OverlayHarness.*;
import static org.junit.Assert.*;

import android.accessibilityservice.AccessibilityService;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalnera.ease_joystick.R;
import com.zalnera.ease_joystick.a11y.A11yService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.scroll.ScrollOverlay;
import app.engine.overlay.OverlayController;
import app.engine.views.CrosshairView;
import app.input.listener.OverlayContainer;
import app.overlay.DockLayout;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.engine.views", "app.input.view", "app.input.dispatch"}) // app clocks follow the looper
public class OverlayJobsTest {
    private A11yService service;

    @After
    public void tearDown() {
        stop(service);
    }

    @Test
    public void connectedService_showsLayersInOrderAndDrawsCrosshair() {
        prefs().edit().putBoolean("enable_scroll_buttons", true).commit();
        service = start();

        List<View> windows = windows(service);
        assertEquals(3, windows.size());
        for (View w : windows) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, lp.type);
        }
        assertTrue(windows.get(1).hasFocus());
        OverlayContainer c = container(service);
        assertEquals(3, c.getChildCount());
        assertTrue(c.getChildAt(0) instanceof ScrollOverlay);
        assertTrue(c.getChildAt(1) instanceof DockLayout);
        CrosshairView cross = (CrosshairView) c.getChildAt(2);
        assertEquals(windows.get(0).getWidth(), cross.getWidth());

        List<float[]> lines = new ArrayList<>();
        cross.draw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, android.graphics.Paint p) {
                lines.add(new float[] {x0, y0, x1, y1});
            }
        });
        assertEquals(2, lines.size());
        assertEquals(cross.getWidth(), lines.get(0)[2], 0.5f);
        assertEquals(cross.getHeight(), lines.get(1)[3], 0.5f);
    }

    @Test
    public void padKeys_moveAndRepeat_clampOrWrap_andFollowInputType() {
        service = start();
        CrosshairView cross = (CrosshairView) container(service).getChildAt(2);
        int width = cross.getWidth();

        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(21f, cross.point.x, 0f);           // start speed 20 + e^0
        idle(55);
        assertEquals(42f, cross.point.x, 0.5f);         // the held key repeats
        idle(3000);
        assertEquals(width - 1, cross.point.x, 0f);      // clamped at the edge
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);

        prefs().edit().putBoolean("cursor_wrap_around", true).commit();
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(20f, cross.point.x, 0f);           // 319 + 21 wraps to 20

        prefs().edit().putString("input_type", "bj805").commit();
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(20f, cross.point.x, 0f);           // the D-pad is not in this preset
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B);
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B);
        assertEquals(41f, cross.point.x, 0f);           // B is "right" in this preset
    }

    @Test
    public void dwellMode_restingPointerTapsThereAfterWaitTime() {
        prefs().edit().putString("mode", "0").commit();
        service = start();
        key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN);
        idle(1400);
        assertEquals(0, gestures(service).size());
        idle(400);                                       // wait time 1.5 s, then the tap
        assertEquals(1, gestures(service).size());
        android.graphics.RectF at = strokeBounds(gestures(service).get(0), 0);
        assertEquals(0f, at.left, 0f);
        assertEquals(21f, at.top, 0f);
    }

    @Test
    public void bigMenu_opensPagesCloses_andMoveToggleFlipsItsCorner() {
        prefs().edit().putString("action_menu_type", "big").commit();
        service = start();
        View root = windows(service).get(0);
        View menu = root.findViewById(R.id.action_menu_big_view);
        assertEquals(View.INVISIBLE, menu.getVisibility());

        clickView(root, R.id.open);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(OverlayController.State.MENU_ACTION, engine().state);
        assertFalse(root.findViewById(R.id.page_before).isEnabled());
        assertEquals(View.GONE, root.findViewById(R.id.back_button).findViewById(R.id.lock).getVisibility());
        clickView(root, R.id.close);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertEquals(OverlayController.State.MULTIPLEX_ACTION, engine().state);

        clickView(root, R.id.open);
        clickView(root, R.id.page_next);
        assertNull(root.findViewById(R.id.back_button));
        clickView(root, R.id.page_before);
        assertNotNull(root.findViewById(R.id.back_button));
        clickView(root, R.id.page_next);
        clickView(root, R.id.toggle_move_menu);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertEquals(1, prefs().getInt("action_menu_big_button_position", 0));
        idle(10);
        View open = root.findViewById(R.id.open);
        int[] at = new int[2];
        open.getLocationOnScreen(at);
        assertEquals(root.getWidth(), at[0] + open.getWidth());   // now top right
        assertEquals(0, at[1]);
    }

    @Test
    public void dock_onItsEdge_collapsesExpands_andItsButtonsAct() {
        service = start();
        View root = windows(service).get(0);
        View strip = root.findViewById(R.id.collapsible_view);
        int[] at = new int[2];
        strip.getLocationOnScreen(at);
        assertEquals(root.getWidth(), at[0] + strip.getWidth());   // right edge, the default

        clickView(root, R.id.expand_collapse_dock);
        assertEquals(View.GONE, strip.getVisibility());
        clickView(root, R.id.expand_collapse_dock);
        assertEquals(View.VISIBLE, strip.getVisibility());
        clickView(root, R.id.home_button);
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_HOME),
                ((ShadowAccessibilityService) Shadow.extract(service)).getGlobalActionsPerformed());

        prefs().edit().putString("action_menu_docking_panel_edge", "0").commit();
        idle(10);
        root.findViewById(R.id.collapsible_view).getLocationOnScreen(at);
        assertEquals(0, at[0]);
    }

    @Test
    public void menuTypeSwitch_andPerButtonVisibility() {
        service = start();
        View root = windows(service).get(0);
        assertNotNull(root.findViewById(R.id.collapsible_view));
        prefs().edit().putString("action_menu_type", "big").commit();
        assertNull(root.findViewById(R.id.collapsible_view));
        assertNotNull(root.findViewById(R.id.open));
        prefs().edit().putString("action_menu_type", "none").commit();
        assertNull(root.findViewById(R.id.open));
        assertNull(root.findViewById(R.id.collapsible_view));
        prefs().edit().putString("action_menu_type", "dock").commit();
        assertNotNull(root.findViewById(R.id.home_button));

        prefs().edit().putBoolean("menu_entry_home", false).commit();
        assertNull(root.findViewById(R.id.home_button));
        prefs().edit().putBoolean("menu_entry_home", true).commit();
        assertNotNull(root.findViewById(R.id.home_button));
        prefs().edit().clear().commit();                          // the listeners hear a null key
        assertNotNull(root.findViewById(R.id.home_button));
    }

    @Test
    public void orientationChange_laysTheMenuOutAgain() {
        prefs().edit().putString("action_menu_type", "big").commit();
        service = start();
        View root = windows(service).get(0);
        clickView(root, R.id.open);
        assertEquals(3, ((ViewGroup) root.findViewById(R.id.r1)).getChildCount());

        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        RuntimeEnvironment.getApplication().onConfigurationChanged(landscape);
        service.onConfigurationChanged(landscape);
        idle(10);
        assertEquals(4, ((ViewGroup) root.findViewById(R.id.r1)).getChildCount());
        assertEquals(0, ((ViewGroup) root.findViewById(R.id.r3)).getChildCount());
        assertTrue(root.getWidth() > root.getHeight());            // the layers follow the screen
    }
}
