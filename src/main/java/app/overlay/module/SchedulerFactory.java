/*
 * Returns a new SchedulerModule per get(), giving callers I/O and main-thread RxJava schedulers
 * through the SchedulersProvider interface.
 */
package app.overlay.module;

import javax.inject.Provider;

import app.infrastructure.SchedulersProvider;

public final class SchedulerFactory implements Provider {

    public final ServiceModule module;

    public SchedulerFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public SchedulersProvider get() {
        return new SchedulerModule(module);
    }
}
