/*
 * Provider that asks its Context provider for a context on each get() and builds a new
 * GuideUrlProvider on it, so no instance is shared between calls.
 */
package app.legal.guide;

import android.content.Context;

import javax.inject.Provider;

public final class GuideUrlProviderFactory implements Provider {

    public final Provider<Context> contextProvider;

    public GuideUrlProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new GuideUrlProvider(contextProvider.get());
    }
}
