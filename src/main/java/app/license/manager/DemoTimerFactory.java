/*
 * Typed provider that builds a DemoTimer from the licence store and the trial configuration use
 * case.
 */
package app.license.manager;

import javax.inject.Provider;

import app.billing.LicenseStore;
import app.license.factory.TrialConfigUseCase;

public final class DemoTimerFactory implements Provider<DemoTimer> {
  public final Provider<LicenseStore> licenseStoreProvider;

  public final Provider<TrialConfigUseCase> trialConfigProvider;

  public DemoTimerFactory(
          Provider<LicenseStore> licenseStoreProvider,
          Provider<TrialConfigUseCase> trialConfigProvider) {
            this.licenseStoreProvider = licenseStoreProvider;
            this.trialConfigProvider = trialConfigProvider;
  }

  /**
   * Returns a new DemoTimer on every call, built from the license store and the trial
   * configuration use case.
   */
  @Override
  public DemoTimer get() {
    // Both providers are resolved here in argument order. Whether two timers share one store
    // depends only on what licenseStoreProvider returns.
    return new DemoTimer(licenseStoreProvider.get(), trialConfigProvider.get());
  }
}
