/*
 * Supplies a new ConversationGuideFragmentSubcomponentFactory on each get call, built from the
 * component returned by AppComponentImpl.getAppComponentImpl and typed only as Object.
 */
package app.injection;

import dagger.internal.Provider;

public final class ConversationGuideFragmentSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public ConversationGuideFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new ConversationGuideFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
