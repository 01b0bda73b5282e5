package app.overlay.module;

import java.util.Objects;

import app.infrastructure.SchedulersProvider;

public class SchedulerModule implements SchedulersProvider {
    public SchedulerModule(ServiceModule serviceModule) {
    }

    @Override
    public g.a.f_2 ioScheduler() {
        return g.a.l.a.a_4;
    }

    @Override
    public g.a.f_2 mainScheduler() {
        g.a.f_2 scheduler = g.a.h.a.a.a_4;
        // Reads a static field and fails fast with NullPointerException if it is still null.
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }
}
