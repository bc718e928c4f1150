/*
 * Dagger factory for ShopSharedViewModelImpl: it keeps the five providers and, on each get(),
 * reads each one once and builds a new view model, so no instance is shared between calls.
 */
package shop;

import analytics.Analytics;
import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;
import dagger.internal.Factory;
import events.EventBus;
import login.AuthenticatorFacade;

/**
 * Builds a ShopSharedViewModelImpl, taking a value from each provider on every get().
 */
public final class ShopSharedViewModelImpl_Factory implements Factory<ShopSharedViewModelImpl> {
  private final javax.inject.Provider<Crashlytics> crashlyticsProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<AuthenticatorFacade> authenticatorProvider;

  private final javax.inject.Provider<Analytics> analyticsProvider;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  /**
   * The raw providers are assigned to typed fields unchecked. A provider of the wrong type is not
   * caught here; it fails with a ClassCastException when get() passes its value to the
   * constructor.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public ShopSharedViewModelImpl_Factory(javax.inject.Provider crashlyticsProvider,
      javax.inject.Provider userRepositoryProvider, javax.inject.Provider authenticatorProvider,
      javax.inject.Provider analyticsProvider, javax.inject.Provider eventBusProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ShopSharedViewModelImpl get() {
    // The argument order must follow the view model's constructor.
    return new ShopSharedViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(),
        authenticatorProvider.get(), analyticsProvider.get(), eventBusProvider.get());
  }
}
