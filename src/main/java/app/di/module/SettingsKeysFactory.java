/*
 * Returns exactly what the injected InputSettings provider yields, without wrapping it, so this
 * binding aliases that provider and instance sharing follows its scope.
 */
package app.di.module;

import javax.inject.Provider;

import app.settings.input.InputSettings;

public final class SettingsKeysFactory implements Provider {
    public final EmptyHolder module;
    public final Provider<InputSettings> inputSettingsProvider;

    public SettingsKeysFactory(EmptyHolder emptyHolder, Provider<InputSettings> inputSettingsProvider) {
        this.module = emptyHolder;
        this.inputSettingsProvider = inputSettingsProvider;
    }

    @Override
    public Object get() {
        InputSettings inputSettings = this.inputSettingsProvider.get();
        return inputSettings;
    }
}
