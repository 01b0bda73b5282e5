package app.di.module

import app.infrastructure.ErrorHandler
import e.c.c.m.i_2
import e.c.c.m.j.j.n
import e.c.c.m.j.j.y

class CrashReporter : ErrorHandler {
    override fun onError(exception: Throwable) {
        // Queues the exception, with the current thread and time, on the reporter's background worker
        val controller = i_2.a().a.g
        // Thread and time are read here, on the calling thread, before anything is queued.
        val thread = Thread.currentThread()
        val currentTimeMillis = System.currentTimeMillis()
        val worker = controller.f
        val task = y(controller, currentTimeMillis, exception, thread)
        worker.b(n(worker, task))
    }
}
