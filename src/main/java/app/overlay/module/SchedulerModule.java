/*
 * Maps the SchedulersProvider calls to RxJava's shared I/O scheduler and RxAndroid's main-thread
 * scheduler.
 */
package app.overlay.module;

import java.util.Objects;

import app.infrastructure.SchedulersProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerModule implements SchedulersProvider {
    public SchedulerModule(ServiceModule serviceModule) {
    }

    @Override
    public Scheduler ioScheduler() {
        return Schedulers.io();
    }

    @Override
    public Scheduler mainScheduler() {
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // Fails fast with a NullPointerException carrying this message if the main-thread
        // scheduler comes back null.
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }
}
