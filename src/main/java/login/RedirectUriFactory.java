/*
 * Builds a new DktIdentityProviderImpl on each get() from two strings and a DateTimeProvider.
 */
package login;

import app.di.DateTimeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RedirectUriFactory implements Factory {
  private final Provider<String> uriProvider;

  private final Provider<String> dktRedirectUriProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  /**
   * Both string providers have the same type, so swapping these two constructor arguments would
   * still compile and would silently exchange the values passed to the identity provider.
   */
  public RedirectUriFactory(Provider uriProvider,
      Provider dktRedirectUriProvider, Provider dateTimeProvider) {
    this.uriProvider = uriProvider;
    this.dktRedirectUriProvider = dktRedirectUriProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public final Object get() {
    return new DktIdentityProviderImpl(uriProvider.get(), dktRedirectUriProvider.get(), dateTimeProvider.get());
  }
}
