package app.dialog;

import app.release.ReleaseNewsStore;

import javax.inject.Provider;

public final class DismissListenerFactory implements Provider {
    public final Provider<ReleaseNewsStore> releaseNewsStoreProvider;

    public DismissListenerFactory(Provider<ReleaseNewsStore> provider1) {
        releaseNewsStoreProvider = provider1;
    }

    @Override
    public Object get() {
        return new ReleaseNewsPresenter(releaseNewsStoreProvider.get());
    }
}
