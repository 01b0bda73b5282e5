/*
 * Mixes getters for shared objects with inject methods for classes the framework creates, such as
 * the general settings fragment and the accessibility service, whose members are filled after
 * creation.
 */
package app.base.provider.component;

import app.accessibility.service.BaseAccessibilityService;
import app.infrastructure.AppInfo;
import app.navigation.Navigator;
import app.settings.SettingsKeys;
import app.settings.general.GeneralSettingsFragment;
import license.viewmodel.LicenseViewModelFactory;

/**
 * What screens and the service read off ComponentRegistry.
 */
public interface ScreenComponent {
    SettingsKeys getPreferences();

    Navigator getNavigator();

    AppInfo getAppInfo();

    Class<?> getMainActivityClass();

    Class<?> getSettingsActivityClass();

    void inject(GeneralSettingsFragment fragment);

    void inject(BaseAccessibilityService service);

    void inject(LicenseViewModelFactory factory);
}
