/*
 * Creates a fresh OverlayPermissionChecker on each get(), bound to whatever Context the injected
 * provider returns at that moment.
 */
package app.infrastructure;

import android.content.Context;

import javax.inject.Provider;

public final class OverlayPermissionCheckerFactory implements Provider {
    public final Provider<Context> contextProvider;

    public OverlayPermissionCheckerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public OverlayPermissionChecker get() {
        Context context = this.contextProvider.get();
        return new OverlayPermissionChecker(context);
    }
}
