/*
 * Creates a new AppInfo on each get() from the provided Context, so every call repeats the package
 * manager lookup that AppInfo performs when built.
 */
package app.overlay.module;

import android.content.Context;

import javax.inject.Provider;

import app.infrastructure.AppInfo;

public final class AppInfoFactory implements Provider {

    public final ServiceModule module;
    public final Provider<Context> contextProvider;

    public AppInfoFactory(ServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppInfo get() {
        Context context = contextProvider.get();
        return new AppInfo(context);
    }
}
