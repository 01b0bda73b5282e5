package app.di.module;

import javax.inject.Provider;

import android.content.Context;

import app.base.logging.AnalyticsTracker;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsProviderFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final EmptyHolder module;

    public AnalyticsProviderFactory(EmptyHolder emptyHolder, Provider<Context> aVar) {
        this.module = emptyHolder;
        this.contextProvider = aVar;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        return new AnalyticsTracker(instance);
    }
}
