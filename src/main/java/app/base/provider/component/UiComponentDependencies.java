/*
 * Lists the application-scoped objects an activity graph may pull from the application component.
 * UiComponentImpl reads them only through this interface, so it sees these getters and nothing
 * else of that component. A new dependency for the activity graph needs a getter here, which
 * ComponentRegistry.AppComponent inherits.
 */
package app.base.provider.component;

import android.content.Context;

import app.ads.AdsManager;
import app.ads.LicenseInfo;
import app.ads.trial.AdPresenter;
import app.base.JoystickController;
import app.di.factory.RemoteConfigWatcher;
import app.dialog.ReleaseNewsPresenter;
import app.engine.devices.DeviceMonitor;
import app.factory.LicenseMonitor;
import app.infrastructure.AppInfo;
import app.infrastructure.ErrorHandler;
import app.infrastructure.OverlayPermissionChecker;
import app.infrastructure.OverlayPermissionPoller;
import app.legal.EulaPage;
import app.legal.guide.GuideUrlProvider;
import app.navigation.Navigator;
import app.release.ReleaseNewsStore;
import app.settings.SettingsKeys;
import app.state.ListenerHub;
import app.wiring.BillingUseCases;
import app.wiring.PreferencesUseCase;
import app.wiring.PurchaseLauncher;
import billing.repository.LicenseRepository;

/**
 * The application-wide objects an activity's UiComponentImpl builds on.
 */
public interface UiComponentDependencies {
    Navigator getNavigator();

    AdPresenter getAdPresenter();

    AdsManager getAdsManager();

    Context getContext();

    AppInfo getAppInfo();

    /**
     * Named listenerHub rather than getListenerHub, unlike its neighbours; getHomePresenter calls
     * it by this name.
     */
    ListenerHub listenerHub();

    DeviceMonitor getDeviceMonitor();

    LicenseMonitor getLicenseMonitor();

    BillingUseCases getBillingUseCases();

    PreferencesUseCase getPreferencesUseCase();

    GuideUrlProvider getGuideUrlProvider();

    LicenseInfo getLicenseInfo();

    /**
     * The app-wide controller; getHomePresenter passes it on to the home presenter's builder.
     */
    JoystickController getJoystickController();

    ReleaseNewsStore getReleaseNewsStore();

    ReleaseNewsPresenter getReleaseNewsPresenter();

    SettingsKeys getSettingsKeys();

    EulaPage.Content getEulaContent();

    RemoteConfigWatcher getRemoteConfigWatcher();

    ErrorHandler getErrorHandler();

    /**
     * Both overlay permission objects reach StartupState through UiComponentImpl.inject.
     */
    OverlayPermissionPoller getOverlayPermissionPoller();

    OverlayPermissionChecker getOverlayPermissionChecker();

    PurchaseLauncher getPurchaseLauncher();

    LicenseRepository getLicenseRepository();
}
