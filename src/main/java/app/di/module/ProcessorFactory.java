package app.di.module;

public final class ProcessorFactory implements h.a.a {
    public final EmptyHolder module;

    public ProcessorFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new CrashReporter();
    }
}
