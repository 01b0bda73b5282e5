/*
 * Returns a new CrashReporter from each get call; this provider caches nothing and shares no
 * instance between callers.
 */
package app.di.module;

import javax.inject.Provider;

public final class ErrorHandlerFactory implements Provider {
    public final EmptyHolder module;

    public ErrorHandlerFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new CrashReporter();
    }
}
