/*
 * Supplies a new FeatureGate on every get() call, built from the current values of the two
 * injected providers; with the raw Provider type, callers receive it as Object.
 */
package app.overlay;

import app.factory.LicenseMonitor;

import javax.inject.Provider;

public final class ControllerProvider implements Provider {

    public final Provider<SettingsStore> repositoryProvider;
    public final Provider<LicenseMonitor> settingsProvider;

    public ControllerProvider(final Provider<SettingsStore> repositoryProvider, final Provider<LicenseMonitor> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new FeatureGate(this.repositoryProvider.get(), this.settingsProvider.get());
    }
}
