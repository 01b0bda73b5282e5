package app.di.module;

import android.content.Context;

import app.base.logging.AnalyticsTracker;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsProviderFactory implements h.a.a {
    public final h.a.a<Context> contextProvider;
    public final EmptyHolder module;

    public AnalyticsProviderFactory(EmptyHolder emptyHolder, h.a.a<Context> aVar) {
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
