package login;

import app.di.DateTimeProvider;
import injection.InstanceFactory;
import injection.InstanceSource;
import providers.InstanceProvider;

/**
 * Builds an IdentityProviderImpl from two String providers and a date-time provider.
 */
public final class RedirectUriFactory implements InstanceFactory {
  private final InstanceProvider<String> uriProvider;

  private final InstanceProvider<String> dktRedirectUriProvider;

  private final InstanceProvider<DateTimeProvider> dateTimeProvider;

  public RedirectUriFactory(InstanceSource uriProvider,
      InstanceSource dktRedirectUriProvider, InstanceSource dateTimeProvider) {
    this.uriProvider = uriProvider;
    this.dktRedirectUriProvider = dktRedirectUriProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public final Object get() {
    // Both string providers have the same type, so swapping them compiles; uriProvider must stay
    // first and dktRedirectUriProvider second.
    return new IdentityProviderImpl(uriProvider.get(), dktRedirectUriProvider.get(), dateTimeProvider.get());
  }
}
