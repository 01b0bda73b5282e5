package app.di.module;

import javax.inject.Provider;

public final class HelperFactory implements Provider {
    public final EmptyHolder module;

    public HelperFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new ConfigSectionList();
    }
}
