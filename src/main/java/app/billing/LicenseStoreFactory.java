package app.billing;

import android.content.SharedPreferences;

import h.a.a;

public final class LicenseStoreFactory implements a<LicenseStore> {
  public final a<SharedPreferences> prefsProvider;

  public final a<PayloadSigner> encryptorProvider;

  public LicenseStoreFactory(a<SharedPreferences> prefsProvider,
      a<PayloadSigner> encryptorProvider) {
    this.prefsProvider = prefsProvider;
    this.encryptorProvider = encryptorProvider;
  }

  @Override
  public LicenseStore get() {
    // Builds a new LicenseStore per call from both providers' current values.
    return new LicenseStore(prefsProvider.get(), encryptorProvider.get());
  }
}
