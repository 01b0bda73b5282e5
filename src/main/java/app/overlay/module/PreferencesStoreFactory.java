/*
 * Wraps the SharedPreferences returned by the injected provider in a new LicensingPreferences on
 * every get() call, fetching the preferences anew each time.
 */
package app.overlay.module;

import android.content.SharedPreferences;

import javax.inject.Provider;

import app.billing.LicensingPreferences;

public final class PreferencesStoreFactory implements Provider {

    public final Provider<SharedPreferences> preferencesProvider;

    public PreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public LicensingPreferences get() {
        return new LicensingPreferences(preferencesProvider.get());
    }
}
