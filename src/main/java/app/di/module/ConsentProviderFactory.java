package app.di.module;

import app.config.Options;

public final class ConsentProviderFactory implements h.a.a {
    public final EmptyHolder module;

    public ConsentProviderFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new Options(false);
    }
}
