/*
 * Dagger factory that assembles the input view model from crash reporting, the user repository,
 * special characters and speech recognition, each reached through its own provider.
 */
package app.textinput;

import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;
import dagger.internal.Factory;
import language.chars.CharacterProvider;
import speech.adapter.RecognitionController;

/**
 * Builds a UserInputViewModelImpl, taking a value from each provider on every get().
 */
public final class UserInputViewModelImplFactory implements Factory<UserInputViewModelImpl> {
  private final javax.inject.Provider<Crashlytics> crashlyticsProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<CharacterProvider> specialCharactersProvider;

  private final javax.inject.Provider<RecognitionController> speechRecognizerAdapterProvider;

  /**
   * Raw providers are stored into typed fields unchecked; one of the wrong type fails only when
   * get() casts its value, not here.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public UserInputViewModelImplFactory(javax.inject.Provider crashlyticsProvider,
      javax.inject.Provider userRepositoryProvider, javax.inject.Provider specialCharactersProvider,
      javax.inject.Provider speechRecognizerAdapterProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.specialCharactersProvider = specialCharactersProvider;
    this.speechRecognizerAdapterProvider = speechRecognizerAdapterProvider;
  }

  @Override
  public UserInputViewModelImpl get() {
    // Providers are asked in constructor order on every call, so each call yields a new view
    // model; whether its dependencies are shared depends on each provider's scope.
    return new UserInputViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(),
        specialCharactersProvider.get(), speechRecognizerAdapterProvider.get());
  }
}
