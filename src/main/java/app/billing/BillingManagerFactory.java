package app.billing;

import android.content.Context;

import app.infrastructure.ErrorHandler;
import app.license.factory.StoreSkusUseCase;

import javax.inject.Provider;

public final class BillingManagerFactory implements Provider<GoogleBilling> {
  public final Provider<Context> contextProvider;

  public final Provider<ProductNameSource> catalogProvider;

  /**
   * Despite the name, this supplies a StoreSkusUseCase.
   */
  public final Provider<StoreSkusUseCase> loggerProvider;

  /**
   * Despite the name, this supplies an ErrorHandler.
   */
  public final Provider<ErrorHandler> executorProvider;

  public BillingManagerFactory(Provider<Context> contextProvider,
      Provider<ProductNameSource> catalogProvider, Provider<StoreSkusUseCase> loggerProvider,
      Provider<ErrorHandler> executorProvider) {
    this.contextProvider = contextProvider;
    this.catalogProvider = catalogProvider;
    this.loggerProvider = loggerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public GoogleBilling get() {
    // Builds a new GoogleBilling on every call. The arguments must follow the constructor order:
    // Context, ProductNameSource, StoreSkusUseCase, ErrorHandler.
    return new GoogleBilling(contextProvider.get(), catalogProvider.get(), loggerProvider.get(), executorProvider.get());
  }
}
