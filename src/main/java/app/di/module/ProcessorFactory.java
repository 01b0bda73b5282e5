package app.di.module;

import javax.inject.Provider;

public final class ProcessorFactory implements Provider {
    public final EmptyHolder module;

    public ProcessorFactory(EmptyHolder emptyHolder) {
        this.module = emptyHolder;
    }

    @Override
    public Object get() {
        return new CrashReporter();
    }
}
