/*
 * Supplies a HomePresenter through the ConfigSource interface by holding fourteen collaborators as
 * private fields and handing them straight to the HomePresenter constructor, with no logic of its
 * own.
 */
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

class UiComponentsProvider(
    private val appInfo: AppInfo, 
    private val listenerHub: ListenerHub, 
    private val deviceMonitor: DeviceMonitor, 
    private val licenseMonitor: LicenseMonitor, 
    private val billingUseCases: BillingUseCases, 
    private val preferencesUseCase: PreferencesUseCase, 
    private val adPresenter: AdPresenter, 
    private val navigator: Navigator, 
    private val guideUrlProvider: GuideUrlProvider, 
    private val licenseInfo: LicenseInfo, 
    private val adsManager: AdsManager, 
    private val joystickController: JoystickController, 
    private val releaseNewsStore: ReleaseNewsStore, 
    private val releaseNewsPresenter: ReleaseNewsPresenter
) : ConfigSource<HomePresenter> {
    /**
     * Each call constructs a new HomePresenter rather than returning a cached one, yet every
     * instance receives the same fourteen collaborator objects; the arguments are passed
     * positionally, so adding, removing or reordering a HomePresenter constructor parameter means
     * updating both the fields above and this call.
     */
    override fun getConfig(): HomePresenter {return HomePresenter(appInfo, listenerHub, deviceMonitor, licenseMonitor, billingUseCases, preferencesUseCase, adPresenter, navigator, guideUrlProvider, licenseInfo, adsManager, joystickController, releaseNewsStore, releaseNewsPresenter)}
}
