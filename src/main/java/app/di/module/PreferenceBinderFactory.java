package app.di.module;

import javax.inject.Provider;

public final class PreferenceBinderFactory implements Provider {
    public final EmptyHolder module;

    public PreferenceBinderFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new AccessibilityServiceFactory();
    }
}
