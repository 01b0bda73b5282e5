package app.ui.setup

import app.ads.AdsManager
import app.ads.LicenseInfo
import app.ads.trial.AdPresenter
import app.base.JoystickController
import app.base.provider.ConfigSource
import app.dialog.ReleaseNewsPresenter
import app.engine.devices.DeviceMonitor
import app.factory.LicenseMonitor
import app.home.HomePresenter
import app.infrastructure.AppInfo
import app.legal.guide.GuideUrlProvider
import app.navigation.Navigator
import app.release.ReleaseNewsStore
import app.state.ListenerHub
import app.wiring.BillingUseCases
import app.wiring.PreferencesUseCase

/**
 * Holds the fourteen collaborators a HomePresenter needs and exposes them as a ConfigSource.
 */
class UiComponentsProvider(
    private val appContext: AppInfo, 
    private val notificationProvider: ListenerHub, 
    private val themeManager: DeviceMonitor, 
    private val navigationManager: LicenseMonitor, 
    private val experienceController: BillingUseCases, 
    private val uiStateManager: PreferencesUseCase, 
    private val configProvider: AdPresenter, 
    private val uiProvider: Navigator, 
    private val audioSettingsGetter: GuideUrlProvider, 
    private val experimentsConfigProvider: LicenseInfo, 
    private val discoveryProvider: AdsManager, 
    private val discoveryWidgetController: JoystickController, 
    private val homePagerAdapter: ReleaseNewsStore, 
    private val trialDialogController: ReleaseNewsPresenter
) : ConfigSource<HomePresenter> {
    /**
     * Each call builds a fresh HomePresenter. The arguments follow the HomePresenter constructor
     * order, so keep both in step when editing.
     */
    override fun getConfig(): HomePresenter {return HomePresenter(appContext, notificationProvider, themeManager, navigationManager, experienceController, uiStateManager, configProvider, uiProvider, audioSettingsGetter, experimentsConfigProvider, discoveryProvider, discoveryWidgetController, homePagerAdapter, trialDialogController)}
}
