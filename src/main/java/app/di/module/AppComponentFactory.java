package app.di.module;

import javax.inject.Provider;

import app.base.logging.LoggerHolder;

public final class AppComponentFactory implements Provider {
    public final EmptyHolder module;

    public AppComponentFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new LoggerHolder();
    }
}
