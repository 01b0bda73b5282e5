/*
 * A no-argument Provider for OverlayRemoverProvider, with one shared factory object held in
 * InstanceHolder.
 */
package app.accessibility.gesture;

import javax.inject.Provider;

/**
 * Factory responsible for creating the {@link OverlayRemoverProvider}.
 */
public final class OverlayRemoverProviderFactory implements Provider {

    /**
     * Provides a new overlay remover provider.
     */
    @Override
    public final Object get() {
        // Every call creates a fresh instance, so a caller that needs one shared remover must keep
        // the result.
        return new OverlayRemoverProvider();
    }

    /**
     * The JVM initialises this nested class on the first read of instance, so the factory is
     * created lazily and exactly once.
     */
    public static final class InstanceHolder {
        public static final OverlayRemoverProviderFactory instance = new OverlayRemoverProviderFactory();
    }
}
