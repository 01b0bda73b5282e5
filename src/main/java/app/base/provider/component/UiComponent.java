/*
 * StartupState takes two steps: create, then inject. The other getters hand out the home
 * presenter, startup services, licence navigator and purchase flow.
 */
package app.base.provider.component;

import app.home.HomePresenter;
import app.home.PurchaseFlow;
import app.home.StartupServices;
import app.home.StartupState;
import app.license.navigation.LicenseNavigator;

/**
 * The graph of one launcher activity; its fragments reach it through the activity's Source.
 */
public interface UiComponent {
    /** A new, empty startup state; {@link #inject} fills it. */
    StartupState createStartupState();

    /** Fills the injectable members of the startup state. */
    void inject(StartupState state);

    HomePresenter getHomePresenter();

    StartupServices getStartupServices();

    /**
     * In UiComponentImpl this returns the same per-activity licence router on every call.
     */
    LicenseNavigator getLicenseNavigator();

    PurchaseFlow getPurchaseFlow();
}
