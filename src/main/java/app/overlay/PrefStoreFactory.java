package app.overlay;

import android.content.SharedPreferences;

import app.menu.entries.MenuEntries;

import h.a.a;

public final class PrefStoreFactory implements a<SettingsStore> {
  public final a<SharedPreferences> prefsProvider;
  public final a<MenuEntries> dataProvider;

  public PrefStoreFactory(a<SharedPreferences> prefsProvider, a<MenuEntries> dataProvider) {
    this.prefsProvider = prefsProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * Builds a new SettingsStore on every call; nothing is cached between calls.
   */
  @Override
  public SettingsStore get() {
    return new SettingsStore(prefsProvider.get(), dataProvider.get());
  }
}
