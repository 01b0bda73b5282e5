package app.input.listener;

import android.content.Context;
import android.view.WindowManager;

import app.accessibility.base.ObservableAccessibilityService;
import app.infrastructure.OrientationTracker;

/**
 * Puts the overlay on the screen as three TYPE_ACCESSIBILITY_OVERLAY windows through the
 * service's WindowManager, stacked in the order they are added: the bottom layer, which holds the
 * OverlayContainer with the mode panels, scroll buttons, menu and crosshair; the dock, the middle
 * layer, which takes the key focus when focusable and is hidden while a gesture runs; and the top
 * layer. Not to be confused with app.overlay.OverlayManager, which manages the menu's type.
 */
public class OverlayWindows {
    public final Context context;
    public final WindowManager windowManager;
    public final OverlayLayer bottomLayer;
    public final OverlayLayer dock;
    public final OverlayLayer topLayer;
    /** The service's orientation tracker, which lays the layers out again on rotation; or null. */
    public final OrientationTracker orientationTracker;
    public final ViewRefreshListener refreshListener;

    /**
     * @param touchable whether the bottom layer takes touches on the screen itself; when not, the
     *                  panels are pressed through the pointer only
     * @param focusable whether the dock takes the key focus, for the key input
     */
    public OverlayWindows(ObservableAccessibilityService service, boolean touchable, boolean focusable) {
        this.context = service;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        bottomLayer = new OverlayLayer(service, windowManager, false, touchable);
        dock = new OverlayLayer(service, windowManager, focusable, false);
        topLayer = new OverlayLayer(service, windowManager, false, false);
        bottomLayer.delegate.addView();
        dock.delegate.addView();
        topLayer.delegate.addView();

        refreshListener = new ViewRefreshListener(this);
        if (service instanceof app.accessibility.service.BaseAccessibilityService) {
            orientationTracker = ((app.accessibility.service.BaseAccessibilityService) service).mScreenOrientation;
            orientationTracker.listeners.add(refreshListener);
        } else {
            orientationTracker = null;
        }
    }
}
