/*
 * Builds a new RecognizerSelector on each get(). The OS version, native recognition availability,
 * timeout checker and analytics are resolved immediately and passed as values. The Android
 * SpeechRecognizer, MediaRecorder, transcription file path and prompt repository are passed as the
 * providers themselves, so RecognizerSelector controls when, and whether, each of those is
 * obtained.
 */
package speech.factories;

import android.media.MediaRecorder;
import android.speech.SpeechRecognizer;

import analytics.Analytics;
import app.di.factories.SpeechRecognitionAvailableFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import prompt.PromptRepository;

public final class SpeechRecognizerFactory implements Factory {
  private final dagger.internal.Provider<Integer> osVersionProvider;

  private final dagger.internal.Provider<Boolean> isNativeSpeechRecognitionServiceAvailableProvider;

  private final dagger.internal.Provider<TimeoutChecker> timeoutCheckerProvider;

  private final dagger.internal.Provider<Analytics> analyticsProvider;

  private final dagger.internal.Provider<SpeechRecognizer> androidSpeechRecognizerProvider;

  private final Provider<MediaRecorder> mediaRecorderProvider;

  private final Provider<String> transcriptionFilePathProvider;

  private final Provider<PromptRepository> promptRepositoryProvider;

  public SpeechRecognizerFactory(Provider<Integer> osVersionProvider,
      SpeechRecognitionAvailableFactory isNativeSpeechRecognitionServiceAvailableProvider,
      SpeechSessionFactory timeoutCheckerProvider, Provider<Analytics> analyticsProvider,
      Provider<SpeechRecognizer> androidSpeechRecognizerProvider,
      Provider<MediaRecorder> mediaRecorderProvider, Provider<String> transcriptionFilePathProvider,
      Provider<PromptRepository> promptRepositoryProvider) {
    this.osVersionProvider = osVersionProvider;
    this.isNativeSpeechRecognitionServiceAvailableProvider = isNativeSpeechRecognitionServiceAvailableProvider;
    // SpeechSessionFactory is retyped through the raw Provider. The cast is unchecked, so a wrong
    // element type would only surface where the TimeoutChecker is used. Its get() returns a new
    // TimeoutCheckerImpl.
    this.timeoutCheckerProvider = (dagger.internal.Provider<TimeoutChecker>) (dagger.internal.Provider) timeoutCheckerProvider;
    this.analyticsProvider = analyticsProvider;
    this.androidSpeechRecognizerProvider = androidSpeechRecognizerProvider;
    this.mediaRecorderProvider = mediaRecorderProvider;
    this.transcriptionFilePathProvider = transcriptionFilePathProvider;
    this.promptRepositoryProvider = promptRepositoryProvider;
  }

  @Override
  public Object get() {
    // intValue() and booleanValue() unbox the provided values, so a null from either provider
    // throws NullPointerException here, before RecognizerSelector is built.
    return new RecognizerSelector(osVersionProvider.get().intValue(), isNativeSpeechRecognitionServiceAvailableProvider.get().booleanValue(), timeoutCheckerProvider.get(), analyticsProvider.get(), androidSpeechRecognizerProvider,
        mediaRecorderProvider, transcriptionFilePathProvider, promptRepositoryProvider);
  }
}
