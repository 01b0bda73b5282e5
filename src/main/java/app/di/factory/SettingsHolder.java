/*
 * Holds one SettingsKeys instance, set once at construction and publicly readable.
 */
package app.di.factory;

import app.settings.SettingsKeys;

public class SettingsHolder {

    public final SettingsKeys settings;

    public SettingsHolder(SettingsKeys settings) {
        this.settings = settings;
    }

}
