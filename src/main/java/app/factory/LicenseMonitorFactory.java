/*
 * Provider returning a new LicenseMonitor per get. Holder.INSTANCE is a single shared factory,
 * created when Holder is first touched, per the class-initialization rules.
 */
package app.factory;

import javax.inject.Provider;

public final class LicenseMonitorFactory implements Provider {
    @Override
    public Object get() {
        return new LicenseMonitor();
    }

    public static final class Holder {
        public static final LicenseMonitorFactory INSTANCE = new LicenseMonitorFactory();
    }
}
