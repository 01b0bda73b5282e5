/*
 * Hands out a new JoystickOverlayControllerFactory on every get call, so no two callers receive
 * the same factory instance.
 */
package app.di.module;

import javax.inject.Provider;

public final class EngineFactoryProvider implements Provider {
    public final EmptyHolder module;

    public EngineFactoryProvider(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new JoystickOverlayControllerFactory();
    }
}
