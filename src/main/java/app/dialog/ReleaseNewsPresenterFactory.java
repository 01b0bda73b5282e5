/*
 * Creates a new ReleaseNewsPresenter on every get, asking the store provider for its
 * ReleaseNewsStore at call time rather than once at construction.
 */
package app.dialog;

import app.release.ReleaseNewsStore;

import javax.inject.Provider;

public final class ReleaseNewsPresenterFactory implements Provider {
    public final Provider<ReleaseNewsStore> releaseNewsStoreProvider;

    public ReleaseNewsPresenterFactory(Provider<ReleaseNewsStore> store) {
        releaseNewsStoreProvider = store;
    }

    @Override
    public Object get() {
        return new ReleaseNewsPresenter(releaseNewsStoreProvider.get());
    }
}
