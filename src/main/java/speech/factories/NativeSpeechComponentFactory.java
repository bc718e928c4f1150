/*
 * Builds a new NativeRecognizerProvider on each get() from the application Context and a component
 * name string.
 */
package speech.factories;

import android.content.Context;

import app.di.factories.NativeSrComponentName;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NativeSpeechComponentFactory implements Factory {
  private final dagger.internal.Provider<Context> applicationContextProvider;

  private final dagger.internal.Provider<String> nativeSrComponentNameProvider;

  /**
   * The name provider is a NativeSrComponentName stored as a String provider; its value is read
   * only when get() runs.
   */
  public NativeSpeechComponentFactory(Provider<Context> applicationContextProvider,
      NativeSrComponentName nativeSrComponentNameProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.nativeSrComponentNameProvider = nativeSrComponentNameProvider;
  }

  @Override
  public Object get() {
    return new NativeRecognizerProvider(applicationContextProvider.get(), nativeSrComponentNameProvider.get());
  }
}
