package app.di.factory;

/**
 * Pairs a RemoteConfigWatcher with a SettingsHolder; both are fixed once constructed.
 */
public class FactoryHolder {

    public final SettingsHolder settingsHolder;
    public final RemoteConfigWatcher factory;

    public FactoryHolder(RemoteConfigWatcher factory, SettingsHolder settingsHolder) {
        this.settingsHolder = settingsHolder;
        this.factory = factory;
    }

}
