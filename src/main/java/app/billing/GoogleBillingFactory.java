/*
 * Supplies GoogleBilling instances to the dependency graph. It keeps providers for the context,
 * the product name source, the store SKU use case and the error handler, and resolves them only
 * when get() is called.
 */
package app.billing;

import android.content.Context;

import app.infrastructure.ErrorHandler;
import app.license.factory.StoreSkusUseCase;

import javax.inject.Provider;

public final class GoogleBillingFactory implements Provider<GoogleBilling> {
  public final Provider<Context> contextProvider;

  public final Provider<ProductNameSource> publicKeyProvider;

  public final Provider<StoreSkusUseCase> storeSkusProvider;

  public final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Stores the providers without calling them, so no GoogleBilling dependency is created while the
   * graph is wired.
   */
  public GoogleBillingFactory(Provider<Context> contextProvider,
      Provider<ProductNameSource> publicKeyProvider, Provider<StoreSkusUseCase> storeSkusProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.publicKeyProvider = publicKeyProvider;
    this.storeSkusProvider = storeSkusProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public GoogleBilling get() {
    // Builds a new GoogleBilling on every call. The arguments must follow the constructor order:
    // Context, ProductNameSource, StoreSkusUseCase, ErrorHandler.
    return new GoogleBilling(contextProvider.get(), publicKeyProvider.get(), storeSkusProvider.get(), errorHandlerProvider.get());
  }
}
