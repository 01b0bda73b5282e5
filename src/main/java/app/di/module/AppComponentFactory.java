package app.di.module;

public final class AppComponentFactory implements h.a.a {
    public final EmptyHolder module;

    public AppComponentFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new ModuleConfig();
    }
}
