package app.di.module;

import javax.inject.Provider;

import app.settings.input.InputSettings;

public final class PreferencesFactory implements Provider {
    public final EmptyHolder module;
    public final Provider<InputSettings> preferencesProvider;

    public PreferencesFactory(EmptyHolder emptyHolder, Provider<InputSettings> aVar) {
        this.module = emptyHolder;
        this.preferencesProvider = aVar;
    }

    @Override
    public Object get() {
        InputSettings easeLibPreferences = this.preferencesProvider.get();
        return easeLibPreferences;
    }
}
