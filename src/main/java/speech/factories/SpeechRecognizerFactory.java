package speech.factories;

import android.speech.SpeechRecognizer;

import analytics.Analytics;
import app.di.factories.SpeechRecognitionAvailableFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SpeechRecognizerFactory implements Factory {
  private final dagger.internal.Provider<Integer> osVersionProvider;

  private final dagger.internal.Provider<Boolean> isNativeSpeechRecognitionServiceAvailableProvider;

  private final dagger.internal.Provider<TimeoutChecker> timeoutCheckerProvider;

  private final dagger.internal.Provider<Analytics> analyticsProvider;

  private final dagger.internal.Provider<SpeechRecognizer> androidSpeechRecognizerProvider;

  public SpeechRecognizerFactory(Provider<Integer> osVersionProvider,
      SpeechRecognitionAvailableFactory isNativeSpeechRecognitionServiceAvailableProvider,
      SpeechSessionFactory timeoutCheckerProvider, Provider<Analytics> analyticsProvider,
      Provider<SpeechRecognizer> androidSpeechRecognizerProvider) {
    this.osVersionProvider = osVersionProvider;
    this.isNativeSpeechRecognitionServiceAvailableProvider = isNativeSpeechRecognitionServiceAvailableProvider;
    // SpeechSessionFactory returns TimeoutCheckerImpl from get(), so it is cast through a raw type
    // to the TimeoutChecker provider type.
    this.timeoutCheckerProvider = (dagger.internal.Provider<TimeoutChecker>) (dagger.internal.Provider) timeoutCheckerProvider;
    this.analyticsProvider = analyticsProvider;
    this.androidSpeechRecognizerProvider = androidSpeechRecognizerProvider;
  }

  @Override
  public Object get() {
    // The OS version and availability flag are unboxed, so those providers must not return null.
    // The Android recognizer provider is passed itself, not its value, so the recognizer is
    // created only when the selector asks.
    return new RecognizerSelector(osVersionProvider.get().intValue(), isNativeSpeechRecognitionServiceAvailableProvider.get().booleanValue(), timeoutCheckerProvider.get(), analyticsProvider.get(), androidSpeechRecognizerProvider);
  }
}
