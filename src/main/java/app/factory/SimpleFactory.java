package app.factory;

import javax.inject.Provider;

public final class SimpleFactory implements Provider {
    @Override
    public Object get() {
        return new LicenseMonitor();
    }

    public static final class Holder {
        public static final SimpleFactory INSTANCE = new SimpleFactory();
    }
}
