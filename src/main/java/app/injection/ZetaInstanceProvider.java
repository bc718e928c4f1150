/*
 * Each get returns a new FlashCardBottomSheetFragmentSubcomponentFactory built on the component
 * from AppComponentImpl.getAppComponentImpl for the stored field.
 */
package app.injection;

import dagger.internal.Provider;

public final class ZetaInstanceProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public ZetaInstanceProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new FlashCardBottomSheetFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
