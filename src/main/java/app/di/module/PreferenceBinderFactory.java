package app.di.module;

public final class PreferenceBinderFactory implements h.a.a {
    public final EmptyHolder module;

    public PreferenceBinderFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new AccessibilityServiceFactory();
    }
}
