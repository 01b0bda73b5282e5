/*
 * Groups the app info, navigator and guide URL provider given at construction; startScreen is the
 * only mutable field, and the constructor leaves it unset.
 */
package app.home;

import app.infrastructure.AppInfo;
import app.legal.guide.GuideUrlProvider;
import app.navigation.Navigator;
import app.ui.actions.StartScreen;

/**
 * Holds references to the services used during the startup sequence.
 */
public class StartupServices {
    public StartScreen startScreen;
    public final AppInfo appInfo;
    public final Navigator navigator;
    public final GuideUrlProvider guideUrlProvider;

    public StartupServices(AppInfo appInfo, Navigator navigator, GuideUrlProvider guideUrlProvider) {
        this.appInfo = appInfo;
        this.navigator = navigator;
        this.guideUrlProvider = guideUrlProvider;
    }
}
