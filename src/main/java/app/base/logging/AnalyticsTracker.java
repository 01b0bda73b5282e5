/*
 * Sends app analytics to Firebase: gesture, legacy scroll and menu events, plus user properties
 * for session-length buckets and paid status. The license listener calls logPaidUser, and the tick
 * listeners call logSessionDuration.
 */
package app.base.logging;

import android.os.Bundle;

import app.accessibility.scroll.MessageListener;
import app.ads.trial.AdPresenter;
import app.base.provider.ComponentRegistry;
import app.gesture.analytics.GestureSink;
import app.settings.SettingsKeys;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker implements GestureSink, MessageListener, AdPresenter.Callback {

    public final FirebaseAnalytics firebaseAnalytics;
    public final SettingsKeys settings;

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
        // Read from the static registry component, which must already be set when this tracker is
        // built.
        settings = ComponentRegistry.component.getPreferences();
    }

    /**
     * Maps seconds to a bucket label, with each lower bound inclusive. The bounds 600, 1800, 5400
     * and 16200 seconds are 10 minutes, 30 minutes, 1.5 hours and 4.5 hours. For example, 3600 is
     * not below 1800 but is below 5400, so it gets 30m-to-1h30.
     */
    public final void logSessionDuration(String key, long seconds) {
        if (seconds < 600) {
            firebaseAnalytics.setUserProperty(key, "less-than-10m");
        } else if (seconds < 1800) {
            firebaseAnalytics.setUserProperty(key, "10m-to-30m");
        } else if (seconds < 5400) {
            firebaseAnalytics.setUserProperty(key, "30m-to-1h30");
        } else if (seconds < 16200) {
            firebaseAnalytics.setUserProperty(key, "1h30-to-4h30");
        } else {
            firebaseAnalytics.setUserProperty(key, "4h30+");
        }
    }

    @Override
    public void onMessage(String type) {
        Bundle b = new Bundle();
        b.putString("type", type);
        firebaseAnalytics.logEvent("legacy_scroll", b);
    }

    public void logEvent(String action) {
        Bundle b = new Bundle();
        b.putString("action", action);
        firebaseAnalytics.logEvent("select_menu_action", b);
    }

    @Override
    public void reportGesture(String commandId, String elementBelow) {
        Bundle b = new Bundle();
        b.putString("command_id", commandId);
        // The parameter is left out rather than sent empty, so simple gestures log only
        // command_id.
        if (elementBelow != null) {
            b.putString("element_below", elementBelow);
        }

        firebaseAnalytics.logEvent("perform_gesture", b);
    }

    @Override
    public void reportSimpleGesture(String commandId) {
        reportGesture(commandId, null);
    }

    public void logPaidUser(String value) {
        // Math.min(24, 12) is 12 and the literal has twelve characters, so the key is the whole
        // string.
        String key = "is_paid_user".substring(0, Math.min(24, 12));
        firebaseAnalytics.setUserProperty(key, value);
    }
}
