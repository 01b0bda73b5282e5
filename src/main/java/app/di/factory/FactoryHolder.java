package app.di.factory;

/**
 * Pairs a RemoteConfigWatcher with a SettingsHolder; both are fixed once constructed.
 */
public class FactoryHolder {

    public final SettingsHolder offerStore;
    public final RemoteConfigWatcher config;

    public FactoryHolder(RemoteConfigWatcher factory, SettingsHolder settingsHolder) {
        this.offerStore = settingsHolder;
        this.config = factory;
    }

}
