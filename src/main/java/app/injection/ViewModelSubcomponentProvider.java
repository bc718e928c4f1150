/*
 * Each get builds a new TrueOrFalsePictureFragmentSubcomponentFactory from the component that
 * AppComponentImpl.getAppComponentImpl returns for the stored appComponentImpl; nothing is cached.
 */
package app.injection;

import dagger.internal.Provider;

public final class ViewModelSubcomponentProvider implements Provider<Object> {
  public final AppComponentImpl appComponentImpl;

  public ViewModelSubcomponentProvider(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public Object get() {
    return (new TrueOrFalsePictureFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl)));
  }
}
