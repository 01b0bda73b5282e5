package app.overlay;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import app.input.listener.OverlayContainer;
import app.overlay.Overlay.OverlayMode;
import app.settings.ui.UiSettings;

import java.util.List;

/**
 * Manages the currently active overlay and its state. Listens for preference changes
 */
public class OverlayManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Views are added to and removed from this container; the overlay's view is attached only
     * while shown and attached are both true.
     */
    public final OverlayContainer container;
    public final DockListener listener;
    public final UiSettings config;
    public final OrientationWatcher orientationWatcher;

    public boolean shown = false;
    public boolean attached = false;
    public boolean released = false;
    public Overlay overlay;
    /** z-order of the menu view in the container */
    public final int order;

    public OverlayManager(OverlayContainer container, DockListener listener, List<ActionButton> buttons, UiSettings config, int order) {
        this.container = container;
        this.listener = listener;
        this.config = config;
        this.order = order;

        // Built before any setMode call because the menu and dock overlays take this watcher in
        // their constructors.
        orientationWatcher = new OrientationWatcher(container.getContext(), buttons);

        // Registered before the first read, so any later change to the menu type reaches
        // onSharedPreferenceChanged.
        config.prefs.registerOnSharedPreferenceChangeListener(this);

        // The parsed menu type picks the mode: 1 is DOCKED, 0 is BIG, and any other value is NONE.
        String menuType = config.prefs.getString(config.actionMenuTypeKey, config.actionMenuTypeDefault);
        switch (UiSettings.parseMenuType(menuType)) {
            case 1:
                setMode(OverlayMode.DOCKED);
                break;
            case 0:
                setMode(OverlayMode.BIG);
                break;
            default:
                setMode(OverlayMode.NONE);
        }
    }

    public void hide() {
        if (overlay != null) {
            View view = overlay.getView();
            // Removing only when attached lets hideOverlay be called on a detached view without
            // effect.
            if (container.indexOfChild(view) != -1) {
                container.removeChild(view);
            }
        }
    }

    public void show() {
        if (overlay != null) {
            View view = overlay.getView();
            // Checked first so the same view is never added twice.
            if (container.indexOfChild(view) == -1) {
                container.addSorted(view, order);
            }
        }
    }

    public void setMode(OverlayMode mode) {
        hide();
        if (overlay != null) overlay.destroy();

        switch (mode) {
            case BIG:
                overlay = new ActionMenu(this, container, listener, orientationWatcher, config);
                break;
            case DOCKED:
                overlay = new DockLayout(container.getContext(), orientationWatcher, listener, config);
                break;
            default:
                overlay = new NullOverlay(container.getContext());
        }

        // The new overlay stays detached unless shown and attached are both true.
        if (shown && attached) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the menu-type key rebuilds the overlay; every other preference change is ignored.
        if (config.actionMenuTypeKey.equals(key)) {
            String menuType = config.prefs.getString(config.actionMenuTypeKey, config.actionMenuTypeDefault);
            switch (UiSettings.parseMenuType(menuType)) {
                case 1:
                    setMode(OverlayMode.DOCKED);
                    break;
                case 0:
                    setMode(OverlayMode.BIG);
                    break;
                default:
                    setMode(OverlayMode.NONE);
            }
        }
    }
}
