/*
 * Builds the objects a launcher activity and its fragments ask for, joining app-wide objects from
 * UiComponentDependencies with activity-bound ones. The constructor only sets up providers. The
 * activity is read from the ActivityHolder on demand, and the NavController is looked up on every
 * request. The fragment host, licence router and purchase flow are each created on first use.
 * Getters without a cached provider build fresh objects on each call.
 */
package app.base.provider.component;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.zalnera.ease_joystick.R;

import app.di.factory.UpdateCheckSources;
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
    public final UiComponentDependencies appComponent;
    public final ActivityHolder activityHolder;
    public Provider<FragmentActivity> activityProvider;
    public Provider<NavController> navControllerProvider;
    public Provider<MainFragmentHost> mainFragmentHostProvider;
    public Provider<LicenseRouter> licenseRouterProvider;
    public Provider<PurchaseFlow> purchaseFlowProvider;

    /**
     * The last argument is unused (the accessor argument of a generated component).
     */
    public UiComponentImpl(EmptyState emptyState, ActivityHolder activityHolder, UiComponentDependencies appComponent, Object unused) {
        this.appComponent = appComponent;
        this.activityHolder = activityHolder;
        // Reads the holder each time, so a dependent object gets whatever activity the holder has
        // when that object is built.
        this.activityProvider = activityHolder::getActivity;
        // Looked up on each get(): the nav host exists only once the activity's layout is set.
        this.navControllerProvider = () -> Navigation.findNavController(activityProvider.get(), R.id.nav_host_fragment);
        // DoubleCheck builds the host on the first get() and returns that same instance
        // afterwards. Every StartupState injected here shares one host, tied to the activity read
        // at that first moment.
        this.mainFragmentHostProvider = DoubleCheck.provider((Provider<MainFragmentHost>) () -> {
            MainFragmentHost navigation = new MainFragmentHost();
            navigation.activity = activityProvider.get();
            return navigation;
        });
        // The factory gets the uncached NavController provider and the activity provider;
        // DoubleCheck keeps the first router built.
        this.licenseRouterProvider = DoubleCheck.provider((Provider<LicenseRouter>) new LicenseRouter_Factory(navControllerProvider, activityProvider));
        // The flow takes the cached router, so it and getLicenseNavigator share one instance. Its
        // app-wide objects are fetched once, when the flow is first built.
        this.purchaseFlowProvider = DoubleCheck.provider((Provider<PurchaseFlow>) () -> new PurchaseFlow(
                appComponent.getLicenseMonitor(), appComponent.getAppInfo(), licenseRouterProvider.get(),
                appComponent.getPurchaseLauncher(), appComponent.getLicenseRepository()));
    }

    @Override
    public StartupState createStartupState() {
        return new StartupState();
    }

    @Override
    public void inject(StartupState state) {
        state.overlayPoller = appComponent.getOverlayPermissionPoller();
        // A new EulaPage and new update-check sources are built on every inject, unlike the cached
        // fragment host.
        state.eulaPage = new EulaPage(appComponent.getEulaContent(), appComponent.getSettingsKeys());
        state.updateChecker = new UpdateCheckSources(appComponent.getRemoteConfigWatcher(), new SettingsHolder(appComponent.getSettingsKeys()));
        // The first inject is what creates the fragment host, so the activity must be in the
        // holder by then.
        state.fragmentHost = mainFragmentHostProvider.get();
        state.navigator = appComponent.getNavigator();
        state.overlayPermissionChecker = appComponent.getOverlayPermissionChecker();
        state.appInfo = appComponent.getAppInfo();
        state.errorReporter = appComponent.getErrorHandler();
    }

    @Override
    public HomePresenter getHomePresenter() {
        // Builds a new UiComponentsProvider and presenter on every call; the fourteen arguments
        // are positional.
        return new UiComponentsProvider(appComponent.getAppInfo(), appComponent.listenerHub(), appComponent.getDeviceMonitor(),
                appComponent.getLicenseMonitor(), appComponent.getBillingUseCases(), appComponent.getPreferencesUseCase(),
                appComponent.getAdPresenter(), appComponent.getNavigator(), appComponent.getGuideUrlProvider(),
                appComponent.getLicenseInfo(), appComponent.getAdsManager(), appComponent.getJoystickController(),
                appComponent.getReleaseNewsStore(), appComponent.getReleaseNewsPresenter()).getConfig();
    }

    @Override
    public StartupServices getStartupServices() {
        // A new StartupServices is built per call; nothing is cached.
        return new StartupServices(appComponent.getAppInfo(), appComponent.getNavigator(), appComponent.getGuideUrlProvider());
    }

    @Override
    public LicenseNavigator getLicenseNavigator() {
        // The cached router, typed as LicenseNavigator; it is the same object the purchase flow
        // holds.
        return licenseRouterProvider.get();
    }

    @Override
    public PurchaseFlow getPurchaseFlow() {
        return purchaseFlowProvider.get();
    }
}
