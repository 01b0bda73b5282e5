/*
 * Provides a new LoggerHolder on every get call, so two requests through this provider never
 * return the same holder.
 */
package app.di.module;

import javax.inject.Provider;

import app.base.logging.LoggerHolder;

public final class LoggerHolderFactory implements Provider {
    public final EmptyHolder module;

    public LoggerHolderFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new LoggerHolder();
    }
}
