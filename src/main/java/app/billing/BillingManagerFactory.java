package app.billing;

import android.content.Context;

import app.infrastructure.ErrorHandler;
import app.license.factory.StoreSkusUseCase;

import h.a.a;

public final class BillingManagerFactory implements a<GoogleBilling> {
  public final a<Context> contextProvider;

  public final a<ProductNameSource> catalogProvider;

  /**
   * Despite the name, this supplies a StoreSkusUseCase.
   */
  public final a<StoreSkusUseCase> loggerProvider;

  /**
   * Despite the name, this supplies an ErrorHandler.
   */
  public final a<ErrorHandler> executorProvider;

  public BillingManagerFactory(a<Context> contextProvider,
      a<ProductNameSource> catalogProvider, a<StoreSkusUseCase> loggerProvider,
      a<ErrorHandler> executorProvider) {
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
