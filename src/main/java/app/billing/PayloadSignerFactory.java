/*
 * Raw javax.inject Provider that builds a new PayloadSigner on every get call, using the Context
 * its provider returns at that moment.
 */
package app.billing;

import android.content.Context;

import javax.inject.Provider;

public final class PayloadSignerFactory implements Provider {
    public final Provider<Context> contextProvider;

    public PayloadSignerFactory(Provider<Context> provider2) {
        contextProvider = provider2;
    }

    @Override
    public Object get() {
        return new PayloadSigner(contextProvider.get());
    }
}
