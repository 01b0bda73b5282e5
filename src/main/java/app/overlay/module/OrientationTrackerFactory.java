/*
 * Creates a new OrientationTracker per get(). Each tracker has its own listener list and reads the
 * orientation current at its creation, so trackers share no state.
 */
package app.overlay.module;

import android.content.Context;

import javax.inject.Provider;

import app.infrastructure.OrientationTracker;

public final class OrientationTrackerFactory implements Provider {
    public final Provider<Context> contextProvider;

    public OrientationTrackerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public OrientationTracker get() {
        Context context = this.contextProvider.get();
        return new OrientationTracker(context);
    }
}
