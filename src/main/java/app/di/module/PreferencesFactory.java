package app.di.module;

import app.settings2.InputSettings;

public final class PreferencesFactory implements h.a.a {
    public final EmptyHolder module;
    public final h.a.a<InputSettings> preferencesProvider;

    public PreferencesFactory(EmptyHolder emptyHolder, h.a.a<InputSettings> aVar) {
        this.module = emptyHolder;
        this.preferencesProvider = aVar;
    }

    @Override
    public Object get() {
        InputSettings easeLibPreferences = this.preferencesProvider.get();
        return easeLibPreferences;
    }
}
