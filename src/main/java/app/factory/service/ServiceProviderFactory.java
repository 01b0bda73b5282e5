/*
 * Supplies a new Holder on every get() call, with one shared factory instance kept in a nested
 * holder class.
 */
package app.factory.service;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Provider {
    public static final class InstanceHolder {
        public static final ServiceProviderFactory INSTANCE = new ServiceProviderFactory();
    }

    @Override
    public Holder get() {
        return new Holder();
    }
}
