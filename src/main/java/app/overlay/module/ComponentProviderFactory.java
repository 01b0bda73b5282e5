package app.overlay.module;

import java.util.Objects;

import javax.inject.Provider;

public final class ComponentProviderFactory implements Provider {

    public final ServiceModule module;

    public ComponentProviderFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public e.c.c.v.k_2 get() {
        e.c.c.h_2 firebaseApp = e.c.c.h_2.b();
        // The lookup runs on every get(); a null result throws NullPointerException instead of
        // being returned.
        firebaseApp.a();
        e.c.c.v.k_2 provider = firebaseApp.g.a(e.c.c.v.m.class).c();
        Objects.requireNonNull(
                provider,
                "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
