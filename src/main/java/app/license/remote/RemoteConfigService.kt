package app.license.remote

import android.content.Context
import android.util.Log
import app.infrastructure.AppInfo
import app.remoteconfig.core.Skus
import app.remoteconfig.core.StoreSkus
import app.remoteconfig.core.TrialConfig
import app.remoteconfig.core.Update
import app.remoteconfig.repository.RemoteConfigRepository
import com.zalnera.ease_joystick.BuildConfig
import com.zalnera.ease_joystick.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Observable
import java.text.SimpleDateFormat

/**
 * Supplies Firebase Remote Config defaults and emits trial, SKU and force-update settings.
 */
class RemoteConfigService(private val info: AppInfo, private val remoteConfig: FirebaseRemoteConfig, context: Context) : RemoteConfigRepository
{
    private val defaults = HashMap<String, Any>()

    companion object
    {
        val TAG = "h"

        // The trial lasts 15 minutes, which is 900,000 ms, and the wait at timeout is 10 s, which
        // is 10,000 ms.
        val timingConfig = TrialConfig(trialPeriodMs = 15L * 60L * 1000L, waitAtTimeoutMs = 10L * 1000L, stopAfterTimeout = true)

        // The second Skus set adds a sale SKU to every category of the first.
        val productConfig = StoreSkus(
                Skus(listOf("lifetime_license"), listOf("monthly_subscription"), listOf("yearly_subscription")),
                Skus(listOf("lifetime_license", "lifetime_license_sale"), listOf("monthly_subscription", "monthly_subscription_sale"), listOf("yearly_subscription", "yearly_subscription_sale"))
        )
    }

    init {
        // 12 h gives 43,200 s, so fetches within that interval get cached values instead of
        // reaching the server.
        remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(12L * 60L * 60L).build())

        defaults["force_update_required"] = false
        defaults["force_update_required_debug"] = false
        // The default is one below the running versionCode.
        defaults["force_update_current_version"] = info.versionCode - 1
        defaults["force_update_store_app_id"] = info.packageName
        // This must keep the yyyy/MM/dd format that observeUpdate parses.
        defaults["force_update_limit_date"] = "2222/01/01"

        defaults["trial_time_ms"] = timingConfig.trialPeriodMs
        defaults["wait_time_ms"] = timingConfig.waitAtTimeoutMs
        defaults["stop_after_timeout"] = timingConfig.stopAfterTimeout

        // Lists are stored as a single comma-joined string, for example "lifetime_license".
        defaults["purchasable_lifetime_licenses"] = productConfig.purchasable.lifetimeLicenses.joinToString(",")
        defaults["purchasable_monthly_subscriptions"] = productConfig.purchasable.monthlySubscriptions.joinToString(",")
        defaults["purchasable_yearly_subscriptions"] = productConfig.purchasable.yearlySubscriptions.joinToString(",")
        defaults["sale_limit_date"] = "2021-11-01"

        defaults["offer_message"] = context.getString(R.string.billing_limit_time_offer)

        // Defaults apply to any key the remote side does not define.
        remoteConfig.setDefaultsAsync(defaults)

        // The fetch result is only logged here.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(ConfigFetchLogger)
    }

    // This emits the fixed timingConfig whether or not the fetch succeeded, and it never
    // completes.
    override fun observeTrialConfig() : Observable<TrialConfig> = Observable.create { emitter ->
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            var activated = task.isSuccessful
            Log.d(TAG, "Fetch trial config success: $activated")

            emitter.onNext(timingConfig)
        }
    }


    override fun getTrialConfig(): TrialConfig = timingConfig

    // This emits the fixed productConfig after every fetch, whatever the outcome.
    override fun observeStoreSkus(): Observable<StoreSkus> = Observable.create { emitter ->
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            var activated = task.isSuccessful
            Log.d(TAG, "Fetch product config success: $activated")

            emitter.onNext(productConfig)
        }
    }


    override fun observeUpdate(): Observable<Update> = Observable.create { emitter ->
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            var activated = task.isSuccessful
            Log.d(TAG, "Fetch force update success: $activated")

            var required = remoteConfig.getBoolean("force_update_required")
            // The debug flag counts only in debug builds.
            required = required || (BuildConfig.DEBUG && remoteConfig.getBoolean("force_update_required_debug"))
            val storeAppId = remoteConfig.getString("force_update_store_app_id")
            // Remote values are longs, so this narrows the value to Int.
            val currentVersion = remoteConfig.getLong("force_update_current_version").toInt()
            val limitDateText = remoteConfig.getString("force_update_limit_date")
            // A date in another format makes parse throw inside the completion listener, so
            // nothing is emitted.
            val limitDate = SimpleDateFormat("yyyy/MM/dd").parse(limitDateText)!!

            emitter.onNext(Update(required, storeAppId, currentVersion, limitDate))
        }
    }

    // Commas and spaces both separate entries and empty pieces are dropped, so "a, b,,c" gives [a,
    // b, c].
    fun String.splitCommaSeparated() = replace(',', ' ')
                                           .split(' ')
                                           .asSequence()
                                           .map { it.trim() }
                                           .filter { it.isNotEmpty() }
                                           .toList()
}
