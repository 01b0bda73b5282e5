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
    public final DockListener settings;
    public final UiSettings config;
    public final OrientationWatcher orientationWatcher;

    public boolean shown = false;
    public boolean attached = false;
    public boolean released = false;
    public Overlay popup;
    /** z-order of the menu view in the container */
    public final int layoutDirection;

    public OverlayManager(OverlayContainer container, DockListener settings, List<ActionButton> buttons, UiSettings config, int layoutDirection) {
        this.container = container;
        this.settings = settings;
        this.config = config;
        this.layoutDirection = layoutDirection;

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
        if (popup != null) {
            View view = popup.getView();
            // Removing only when attached lets hideOverlay be called on a detached view without
            // effect.
            if (container.indexOfChild(view) != -1) {
                container.removeChild(view);
            }
        }
    }

    public void show() {
        if (popup != null) {
            View view = popup.getView();
            // Checked first so the same view is never added twice.
            if (container.indexOfChild(view) == -1) {
                container.addSorted(view, layoutDirection);
            }
        }
    }

    public void setMode(OverlayMode mode) {
        hide();
        if (popup != null) popup.destroy();

        switch (mode) {
            case BIG:
                popup = new ActionMenu(this, container, settings, orientationWatcher, config);
                break;
            case DOCKED:
                popup = new DockLayout(container.getContext(), orientationWatcher, settings, config);
                break;
            default:
                popup = new NullOverlay(container.getContext());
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
