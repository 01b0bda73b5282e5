/*
 * Builds a new DisplayMetricsHelper on each get(), taking the Context from the injected provider
 * at call time rather than at construction.
 */
package app.infrastructure;

import android.content.Context;

import javax.inject.Provider;

public final class DisplayMetricsHelperFactory implements Provider {
    public final Provider<Context> contextProvider;

    public DisplayMetricsHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DisplayMetricsHelper get() {
        Context context = this.contextProvider.get();
        return new DisplayMetricsHelper(context);
    }
}
