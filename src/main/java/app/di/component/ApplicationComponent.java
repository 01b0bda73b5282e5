/*
 * Gives A11yServiceSubcomponentImpl its application-scope inputs as public, mutable Provider
 * fields plus one abstract accessor. Every field starts null. The subcomponent's constructor reads
 * errorHandler, orientationTracker, displayMetricsHelper and analyticsTrackerProvider at once, so
 * they must be assigned before any subcomponent is created.
 */
package app.di.component;

import javax.inject.Provider;

import app.base.logging.AnalyticsTracker;
import app.engine.overlay.OverlayListeners;
import app.infrastructure.DisplayMetricsHelper;
import app.infrastructure.ErrorHandler;
import app.infrastructure.OrientationTracker;
import app.menu.entries.MenuEntries;
import app.overlay.FeatureGate;
import app.settings.SettingsKeys;
import app.settings.input.InputSettings;
import app.settings.ui.UiSettings;

/**
 * The application-scope providers the service subcomponent (A11yServiceSubcomponentImpl) builds on. The built
 * application component (DaggerServiceComponent) assigns them.
 */
public abstract class ApplicationComponent {
    public Provider<ErrorHandler> errorHandler;
    public Provider<OrientationTracker> orientationTracker;
    public Provider<DisplayMetricsHelper> displayMetricsHelper;
    public Provider<AnalyticsTracker> analyticsTrackerProvider;
    public Provider<InputSettings> inputSettings;
    public Provider<OverlayListeners> overlayListeners;
    public Provider<UiSettings> uiSettings;
    public Provider<MenuEntries> menuEntries;
    public Provider<FeatureGate> featureGate;

    /**
     * Unlike the fields, each call goes to the subclass, and no Provider caches the result.
     */
    public abstract SettingsKeys settingsKeys();
}
