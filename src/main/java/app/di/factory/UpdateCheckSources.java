/*
 * Carries one RemoteConfigWatcher and one SettingsHolder together as an immutable pair passed as a
 * single value.
 */
package app.di.factory;

/**
 * Pairs a RemoteConfigWatcher with a SettingsHolder; both are fixed once constructed.
 */
public class UpdateCheckSources {

    public final SettingsHolder offerStore;
    public final RemoteConfigWatcher config;

    public UpdateCheckSources(RemoteConfigWatcher watcher, SettingsHolder settingsHolder) {
        this.offerStore = settingsHolder;
        this.config = watcher;
    }

}
