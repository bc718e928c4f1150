/*
 * Wraps the injected Android Context in a new AppContextHolder each time get() is called, and
 * looks the context up only at that point.
 */
package prompt;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextFactory implements Factory {
  private final Provider<Context> appContextProvider;

  public ContextFactory(Provider appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public final Object get() {
    return new AppContextHolder(appContextProvider.get());
  }
}
