package app.home;

import app.infrastructure.AppInfo;
import app.legal.config.LegalConfig;
import app.navigation.Navigator;
import app.ui.actions.StartupView;

/**
 * Holds references to the services used during the startup sequence.
 */
public class StartupServices {
    /**
     * Not final and not set by the constructor; it stays null until assigned.
     */
    public StartupView view;
    public final AppInfo appInfo;
    public final Navigator navigator;
    public final LegalConfig legalConfig;

    public StartupServices(AppInfo appInfo, Navigator navigator, LegalConfig legalConfig) {
        this.appInfo = appInfo;
        this.navigator = navigator;
        this.legalConfig = legalConfig;
    }
}
