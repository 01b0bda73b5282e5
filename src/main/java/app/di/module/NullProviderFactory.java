package app.di.module;

public final class NullProviderFactory implements h.a.a {
    public final EmptyHolder module;

    public NullProviderFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return null;
    }
}
