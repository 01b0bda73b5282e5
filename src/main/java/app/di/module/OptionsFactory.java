/*
 * Builds a new Options on each get, always passing false to its constructor; nothing else
 * influences the result.
 */
package app.di.module;

import javax.inject.Provider;

import app.config.Options;

public final class OptionsFactory implements Provider {
    public final EmptyHolder module;

    public OptionsFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new Options(false);
    }
}
