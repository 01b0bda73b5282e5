/*
 * Provider that builds a new SettingsStore on every get. It fetches SharedPreferences and
 * MenuEntries from their own providers at that call, not when the factory is made.
 */
package app.overlay;

import android.content.SharedPreferences;

import app.menu.entries.MenuEntries;

import javax.inject.Provider;

public final class PrefStoreFactory implements Provider<SettingsStore> {
  public final Provider<SharedPreferences> prefsProvider;
  public final Provider<MenuEntries> dataProvider;

  public PrefStoreFactory(Provider<SharedPreferences> prefsProvider, Provider<MenuEntries> dataProvider) {
    this.prefsProvider = prefsProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public SettingsStore get() {
    return new SettingsStore(prefsProvider.get(), dataProvider.get());
  }
}
