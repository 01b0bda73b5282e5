/*
 * Creates a new OverlayPermissionPoller on each get(), pulling the Context and a permission
 * checker from their providers at call time.
 */
package app.infrastructure;

import android.content.Context;

import javax.inject.Provider;

public final class OverlayPermissionPollerFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<OverlayPermissionChecker> checkerProvider;

    public OverlayPermissionPollerFactory(Provider<Context> contextProvider, Provider<OverlayPermissionChecker> checkerProvider) {
        this.contextProvider = contextProvider;
        this.checkerProvider = checkerProvider;
    }

    @Override
    public OverlayPermissionPoller get() {
        Context context = this.contextProvider.get();
        // Both dependencies are fetched per call, so whether pollers share a checker depends on
        // how the checker provider is scoped.
        OverlayPermissionChecker checker = this.checkerProvider.get();
        return new OverlayPermissionPoller(context, checker);
    }
}
