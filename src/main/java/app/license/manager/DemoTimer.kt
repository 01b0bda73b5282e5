package app.license.manager

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import app.ads.trial.PresenterCallback
import app.base.logging.AnalyticsTracker
import app.billing.LicenseStore
import app.remoteconfig.core.TrialConfig
import app.remoteconfig.core.BaseDisposableUseCase
import app.license.factory.TrialConfigUseCase
import io.reactivex.observers.DisposableObserver

/**
 * A timer that counts down the demo time and persists what remains.
 */
class DemoTimer(mSecurePreferences: LicenseStore,
                getTrialConfig: TrialConfigUseCase) {

    /**
     * Implement for receiving when the demo timer ends.
     */
    interface Listener

    private val handler: Handler
    private val preferences: LicenseStore
    private val trialConfig: TrialConfigUseCase
    @JvmField var listener: Listener? = null
    /**
     * -1 while paused; otherwise the elapsedRealtime at which the current tick interval began.
     */
    private var startTime: Long
    private var trialDuration: Long
    /**
     * Remaining time as of startTime, in millis. It is read back from "remaining_seconds" without
     * conversion.
     */
    private var remainingMillis: Long

    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            // Each tick subtracts a full minute even when the interval was shorter. For example,
            // with 90000 ms left, the first tick leaves 30000; the next fires 30000 ms later,
            // reaches -30000 and is clamped to 0.
            remainingMillis -= 60 * 1000
            if (remainingMillis > 0) {
                // Tick again in a minute, or when the remaining time runs out.
                handler.postDelayed(this,
                        if (remainingMillis < 60 * 1000) remainingMillis else 60 * 1000.toLong())
                startTime = SystemClock.elapsedRealtime()
            } else {
                remainingMillis = 0
                startTime = -1
            }
            preferences.saveRemainingSeconds(remainingMillis)
            // Expiry handling runs on the tick that brings the count to 0.
            if (0L == remainingMillis) {
                val current = listener
                if (current != null) {
                    // Demo time is over: count it and update the presenter
                    val presenter = (current as PresenterCallback).presenter
                    val callback = presenter.callback
                    if (callback != null) {
                        val tracker = callback as AnalyticsTracker
                        // Running count of expiries, kept in prefs and sent with the event.
                        val count = tracker.settings.preferences.getInt("total_demo_expired", 0) + 1
                        tracker.settings.preferences.edit().putInt("total_demo_expired", count).apply()
                        val bundle = Bundle()
                        bundle.putInt("count", count)
                        tracker.firebaseAnalytics.logEvent("demo_expired", bundle)
                    }
                    if (4 != presenter.state) {
                        presenter.state = 4
                    }
                    presenter.repository.moveListeners.add(presenter.loadListener)
                }
            }
        }
    }

    /**
     * Currently remaining time (or the predicted one if running) in millis.
     *
     * @return Remaining time
     */
    fun getRemainingMillis(): Long {
        if (!isRunning) return remainingMillis

        // Time since the last tick is deducted. For example, 300000 left and 20000 elapsed gives
        // 280000, never below 0.
        val millis = remainingMillis - (SystemClock.elapsedRealtime() - startTime)
        return 0L.coerceAtLeast(millis)
    }

    /**
     * Returns true if running.
     *
     * @return The running state
     */
    val isRunning: Boolean
        get() = -1L != startTime

    /**
     * Stops the time count if running and persists its state.
     */
    fun pause() {
        if (!isRunning) return
        handler.removeCallbacks(tickRunnable)
        // Keeps the partial interval so resume continues from it.
        remainingMillis = getRemainingMillis()
        startTime = -1
        preferences.saveRemainingSeconds(remainingMillis)
    }

    /**
     * Resets the demo timer to the trial duration, restarting it only if it was running.
     */
    fun reset() {
        require(trialDuration >= 0)
        remainingMillis = trialDuration
        // Restarting through pause and resume re-posts the tick from the new full duration.
        if (isRunning) {
            pause()
            resume()
        } else preferences.saveRemainingSeconds(remainingMillis)
    }

    /**
     * Starts the time count where it left off if not running already.
     */
    fun resume() {
        if (isRunning) return
        // An exhausted timer stays stopped until reset refills it.
        if (0L == remainingMillis) return
        // The first tick comes after a minute, or sooner if less than a minute is left.
        handler.postDelayed(tickRunnable, if (remainingMillis >= 60000) 60000.toLong() else remainingMillis)
        startTime = SystemClock.elapsedRealtime()
    }

    init {
        preferences = mSecurePreferences
        // Handler() binds to the looper of the constructing thread.
        handler = Handler()
        startTime = -1
        trialConfig = getTrialConfig
        // Starts from the currently known config; the callback below may replace it.
        trialDuration = getTrialConfig.trialConfig.trialTimeMs
        getTrialConfig.execute(object : DisposableObserver<TrialConfig>() {
            override fun onNext(t: TrialConfig) {
                val duration: Long = t.trialTimeMs
                require(duration >= 0)
                if (duration == trialDuration) return
                // A running demo is only reset if the new duration exceeds what remains
                if (isRunning) {
                    val remaining: Long = getRemainingMillis()
                    if (duration > remaining) {
                        trialDuration = duration
                        reset()
                    } else {
                        // Only the stored duration changes here; the running count is kept and the
                        // new value is used at the next reset.
                        trialDuration = duration
                    }
                } else {
                    trialDuration = duration
                    reset()
                }
            }

            override fun onComplete() {}
            override fun onError(e: Throwable) {}
        }, BaseDisposableUseCase)
        // A missing, undecryptable or non-numeric saved value all become -1.
        val remaining: String? = mSecurePreferences.prefs.getString("remaining_seconds", null)
        if (remaining != null) {
            val decrypted = preferences.encryptor.decrypt(remaining)
            if (decrypted != null) {
                remainingMillis = try {
                    decrypted.toLong()
                } catch (e: NumberFormatException) {
                    -1
                }
            } else {
                remainingMillis = -1
            }
        } else {
            remainingMillis = -1
        }
        if (-1L == remainingMillis) /* No saved time: the trial starts from its full duration */ remainingMillis = trialDuration
    }
}
