/*
 * Builds an AnalyticsTracker around the FirebaseAnalytics instance for the context the injected
 * provider supplies.
 */
package app.di.module;

import javax.inject.Provider;

import android.content.Context;

import app.base.logging.AnalyticsTracker;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTrackerFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final EmptyHolder module;

    public AnalyticsTrackerFactory(EmptyHolder emptyHolder, Provider<Context> contextProvider) {
        this.module = emptyHolder;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // getInstance returns one process-wide instance, so repeated get calls wrap that same
        // instance in new trackers.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        return new AnalyticsTracker(instance);
    }
}
