/*
 * Supplies the schedulers that UseCase.execute subscribes on (io) and delivers results on (main).
 */
package app.infrastructure

import io.reactivex.Scheduler

interface SchedulersProvider {

    fun ioScheduler(): Scheduler

    fun mainScheduler(): Scheduler
}
