/*
 * Provider whose get returns null on every call; it keeps only the holder passed to its
 * constructor.
 */
package app.di.module;

import javax.inject.Provider;

public final class NullProviderFactory implements Provider {
    public final EmptyHolder module;

    public NullProviderFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return null;
    }
}
