/*
 * Provider that builds a new LicenseStore on every get. It fetches SharedPreferences and
 * PayloadSigner from their own providers at that call, not when the factory is made.
 */
package app.billing;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class LicenseStoreFactory implements Provider<LicenseStore> {
  public final Provider<SharedPreferences> prefsProvider;

  public final Provider<PayloadSigner> encryptorProvider;

  public LicenseStoreFactory(Provider<SharedPreferences> prefsProvider,
      Provider<PayloadSigner> encryptorProvider) {
    this.prefsProvider = prefsProvider;
    this.encryptorProvider = encryptorProvider;
  }

  @Override
  public LicenseStore get() {
    return new LicenseStore(prefsProvider.get(), encryptorProvider.get());
  }
}
