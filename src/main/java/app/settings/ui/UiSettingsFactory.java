/*
 * Raw javax.inject Provider whose get builds a new UiSettings from the current Context and
 * SharedPreferences. Because of this, every call reads all resource keys and defaults again.
 */
package app.settings.ui;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class UiSettingsFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> prefsProvider;

    public UiSettingsFactory(Provider<Context> provider, Provider<SharedPreferences> prefsProvider2) {
        contextProvider = provider;
        prefsProvider = prefsProvider2;
    }

    @Override
    public Object get() {
        return new UiSettings(contextProvider.get(), prefsProvider.get());
    }
}
