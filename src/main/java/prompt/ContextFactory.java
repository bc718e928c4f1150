package prompt;

import android.content.Context;
import injection.InstanceFactory;
import injection.InstanceSource;
import providers.InstanceProvider;

/**
 * Wraps the Context from appContextProvider in a new AppContextHolder on each get() call.
 */
public final class ContextFactory implements InstanceFactory {
  private final InstanceProvider<Context> appContextProvider;

  public ContextFactory(InstanceSource appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public final Object get() {
    return new AppContextHolder(appContextProvider.get());
  }
}
