package app.di.module;

public final class HelperFactory implements h.a.a {
    public final EmptyHolder module;

    public HelperFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new ConfigSectionList();
    }
}
