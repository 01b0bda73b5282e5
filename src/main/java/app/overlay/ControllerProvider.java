package app.overlay;

import app.factory.LicenseMonitor;

import h.a.a;

public final class ControllerProvider implements a {

    public final a<SettingsStore> repositoryProvider;
    public final a<LicenseMonitor> settingsProvider;

    public ControllerProvider(final a<SettingsStore> repositoryProvider, final a<LicenseMonitor> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new FeatureGate from both providers' current values; nothing is
        // cached.
        return new FeatureGate(this.repositoryProvider.get(), this.settingsProvider.get());
    }
}
