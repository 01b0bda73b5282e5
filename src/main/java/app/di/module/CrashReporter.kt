package app.di.module

import app.infrastructure.ErrorHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReporter : ErrorHandler {
    override fun onError(exception: Throwable) {
        // Queues the exception, with the current thread and time, on the reporter's background worker
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
