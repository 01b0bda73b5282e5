package app.base.common.provider.component;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.zalnera.ease_joystick.R;

import app.base.provider.component.UiComponent;
import app.di.factory.FactoryHolder;
import app.di.factory.SettingsHolder;
import app.home.HomePresenter;
import app.home.PurchaseFlow;
import app.home.StartupServices;
import app.home.StartupState;
import app.legal.EulaPage;
import app.home.MainFragmentHost;
import app.license.navigation.LicenseNavigator;
import app.license.navigation.LicenseRouter;
import app.license.navigation.LicenseRouter_Factory;
import app.ui.setup.ActivityHolder;
import app.ui.setup.EmptyState;
import app.ui.setup.UiComponentsProvider;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The graph of one launcher activity, built on the application component. The navigation state,
 * the licence router and the purchase flow are kept once per activity.
 */
public final class UiComponentImpl implements UiComponent {
    public final AppComponent appComponent;
    public final ActivityHolder activityHolder;
    public Provider<FragmentActivity> activityProvider;
    public Provider<NavController> navControllerProvider;
    public Provider<MainFragmentHost> licenseNavigationProvider;
    public Provider<LicenseRouter> licenseRouterProvider;
    public Provider<PurchaseFlow> purchaseFlowProvider;

    /**
     * The last argument is unused (the accessor argument of a generated component).
     */
    public UiComponentImpl(EmptyState emptyState, ActivityHolder activityHolder, AppComponent appComponent, Object unused) {
        this.appComponent = appComponent;
        this.activityHolder = activityHolder;
        this.activityProvider = activityHolder::getActivity;
        // Looked up on each get(): the nav host exists only once the activity's layout is set.
        this.navControllerProvider = () -> Navigation.findNavController(activityProvider.get(), R.id.nav_host_fragment);
        this.licenseNavigationProvider = DoubleCheck.provider((Provider<MainFragmentHost>) () -> {
            MainFragmentHost navigation = new MainFragmentHost();
            navigation.activity = activityProvider.get();
            return navigation;
        });
        this.licenseRouterProvider = DoubleCheck.provider((Provider<LicenseRouter>) new LicenseRouter_Factory(navControllerProvider, activityProvider));
        this.purchaseFlowProvider = DoubleCheck.provider((Provider<PurchaseFlow>) () -> new PurchaseFlow(
                appComponent.getLicenseMonitor(), appComponent.getAppInfo(), licenseRouterProvider.get(),
                appComponent.getPurchaseLauncher(), appComponent.getLicenseRepository()));
    }

    @Override
    public StartupState getLayout() {
        return new StartupState();
    }

    @Override
    public void setLayout(StartupState state) {
        state.overlayManager = appComponent.getOverlayPermissionPoller();
        state.eulaScreen = new EulaPage(appComponent.getEulaContent(), appComponent.getSettingsKeys());
        state.updateChecker = new FactoryHolder(appComponent.getRemoteConfigWatcher(), new SettingsHolder(appComponent.getSettingsKeys()));
        state.fragmentHost = licenseNavigationProvider.get();
        state.adHelper = appComponent.getNavigator();
        state.deviceInfo = appComponent.getOverlayPermissionChecker();
        state.appInfo = appComponent.getAppInfo();
        state.errorReporter = appComponent.getErrorHandler();
    }

    @Override
    public HomePresenter getTheme() {
        return new UiComponentsProvider(appComponent.getAppInfo(), appComponent.listenerHub(), appComponent.getDeviceMonitor(),
                appComponent.getLicenseMonitor(), appComponent.getBillingUseCases(), appComponent.getPreferencesUseCase(),
                appComponent.getLicensingSubsystem(), appComponent.getNavigator(), appComponent.getGuideUrlProvider(),
                appComponent.getLicenseInfo(), appComponent.getInputSource(), appComponent.getJoystickController(),
                appComponent.getReleaseNewsStore(), appComponent.getReleaseNewsPresenter()).getConfig();
    }

    @Override
    public StartupServices getMenu() {
        return new StartupServices(appComponent.getAppInfo(), appComponent.getNavigator(), appComponent.getGuideUrlProvider());
    }

    @Override
    public LicenseNavigator getRenderer() {
        return licenseRouterProvider.get();
    }

    @Override
    public PurchaseFlow getScreenState() {
        return purchaseFlowProvider.get();
    }
}
