/*
 * STAND-IN for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is served by no
 * registry this build can reach). Same public name and package, only the members the app calls.
 * Nothing is uploaded: recorded exceptions stay in memory, in order, where tests read them.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    /** Every recorded exception, oldest first. */
    public final List<Throwable> recordedExceptions = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void recordException(Throwable throwable) {
        // The real SDK ignores a null throwable with a warning.
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        // Kept only in memory; the real SDK writes a non-fatal report to disk and sends it later.
        recordedExceptions.add(throwable);
    }
}
