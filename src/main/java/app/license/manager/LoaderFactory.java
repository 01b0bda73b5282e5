package app.license.manager;

import javax.inject.Provider;

import app.billing.LicenseStore;
import app.license.factory.TrialConfigUseCase;

public final class LoaderFactory implements Provider<DemoTimer> {
  public final Provider<LicenseStore> statusProvider;

  public final Provider<TrialConfigUseCase> apiProvider;

  public LoaderFactory(
          Provider<LicenseStore> statusProvider,
          Provider<TrialConfigUseCase> apiProvider) {
            this.statusProvider = statusProvider;
            this.apiProvider = apiProvider;
  }

  /**
   * Returns a new DemoTimer on every call, built from the license store and the trial
   * configuration use case.
   */
  @Override
  public DemoTimer get() {
    return new DemoTimer(statusProvider.get(), apiProvider.get());
  }
}
