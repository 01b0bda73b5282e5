/*
 * Supplies remote configuration through Firebase Remote Config. The constructor sets a minimum
 * fetch interval, registers defaults built from the companion constants, AppInfo and a string
 * resource, and starts fetchAndActivate, whose completion goes to ConfigFetchLogger.INSTANCE. The
 * observe methods wrap source objects, each given this service, in RxJava observables.
 * getTrialConfig returns the fixed companion timing instead.
 */
package app.license.remote

import android.content.Context
import app.infrastructure.AppInfo
import app.remoteconfig.core.Skus
import app.remoteconfig.core.StoreSkus
import app.remoteconfig.core.TrialConfig
import app.remoteconfig.core.Update
import app.remoteconfig.repository.RemoteConfigRepository
import com.zalnera.ease_joystick.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Observable

class RemoteConfigService(@JvmField val info: AppInfo, @JvmField val remoteConfig: FirebaseRemoteConfig, context: Context) : RemoteConfigRepository
{
    // Maps remote parameter names to their fallback values (Boolean, number or String), passed to
    // setDefaultsAsync at the end of init.
    private val defaults = HashMap<String, Any>()

    companion object
    {
        const val TAG = "h"

        // 15 * 60 * 1000 = 900000 ms, a 15-minute trial; 10 * 1000 = 10000 ms of wait time.
        val timingConfig = TrialConfig(trialTimeMs = 15L * 60L * 1000L, waitTimeMs = 10L * 1000L, stopAfterTrial = true)

        // The second Skus adds a "_sale" id to each of the lifetime, monthly and yearly lists of
        // the first.
        @JvmField val productConfig = StoreSkus(
                Skus(listOf("lifetime_license"), listOf("monthly_subscription"), listOf("yearly_subscription")),
                Skus(listOf("lifetime_license", "lifetime_license_sale"), listOf("monthly_subscription", "monthly_subscription_sale"), listOf("yearly_subscription", "yearly_subscription_sale"))
        )
    }

    init {
        // 12 * 60 * 60 = 43200 seconds, so fetches are throttled to one per 12 hours.
        remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(12L * 60L * 60L).build())

        defaults["force_update_required"] = false
        defaults["force_update_required_debug"] = false
        // One below this build's versionCode, e.g. 41 for build 42.
        defaults["force_update_current_version"] = info.versionCode - 1
        defaults["force_update_store_app_id"] = info.packageName
        defaults["force_update_limit_date"] = "2222/01/01"

        defaults["trial_time_ms"] = timingConfig.trialTimeMs
        defaults["wait_time_ms"] = timingConfig.waitTimeMs
        defaults["stop_after_timeout"] = timingConfig.stopAfterTrial

        // Lists are stored as comma-joined strings, e.g. "a,b" for two ids.
        defaults["purchasable_lifetime_licenses"] = productConfig.purchasable.lifetimeLicenses.joinToString(",")
        defaults["purchasable_monthly_subscriptions"] = productConfig.purchasable.monthlySubscriptions.joinToString(",")
        defaults["purchasable_yearly_subscriptions"] = productConfig.purchasable.yearlySubscriptions.joinToString(",")
        defaults["sale_limit_date"] = "2021-11-01"

        // The context is read only here and is not kept.
        defaults["offer_message"] = context.getString(R.string.billing_limit_time_offer)

        remoteConfig.setDefaultsAsync(defaults)

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(ConfigFetchLogger.INSTANCE)
    }

    // Emits the fetched trial config (or the defaults) after every fetch; it never completes.
    override fun observeTrialConfig() : Observable<TrialConfig> = Observable.create(TrialTimeSource(this))


    override fun getTrialConfig(): TrialConfig = timingConfig

    // Emits the fetched SKU lists, each falling back to productConfig, after every fetch.
    override fun observeStoreSkus(): Observable<StoreSkus> = Observable.create(LicenseListSource(this))


    // Emits the fetched force-update values after every fetch.
    override fun observeUpdate(): Observable<Update> = Observable.create(ForceUpdateSource(this))

    // Commas become spaces, then empty pieces are dropped: "a, b,,c" becomes "a  b  c", splits to
    // ["a", "", "b", "", "c"] and ends as ["a", "b", "c"].
    fun String.splitCommaSeparated() = replace(',', ' ')
                                           .split(' ')
                                           .asSequence()
                                           .map { it.trim() }
                                           .filter { it.isNotEmpty() }
                                           .toList()
}
