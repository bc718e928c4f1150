/*
 * Creates ChatbotViewModelImpl instances for Dagger. The constructor only stores fifteen
 * providers, and nothing is resolved until get(). That method calls get() on each provider in turn
 * and passes the results by position to the ChatbotViewModelImpl constructor. Each call builds a
 * new view model, while whether its dependencies are new or shared depends on how each provider is
 * bound. Because arguments are matched by position, adding, removing or reordering a dependency
 * means changing the field, the constructor parameter and the argument in get() together.
 */
package app.chatbot;

import app.chatbot2.ChatbotAnswerFactory;
import app.crashlytics.Crashlytics;
import app.di.DateTimeProvider;
import app.learning.timer.ScreenStateHolder;
import app.playback.factories.AudioPlayer;
import app.settings.AppSettingsRepository;
import app.textinput.SpeechInputViewModel;
import app.user.repository.UserRepository;
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl;
import app.permission.PermissionRequester;
import translation.TranslationService;
import tts.TextToSpeechAdapter;
import tts.TextToSpeechSpeedFactory;
import usersettings.UserSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatbotViewModelFactory implements Factory<ChatbotViewModelImpl> {
  private final dagger.internal.Provider<Crashlytics> crashlyticsProvider;

  private final dagger.internal.Provider<UserRepository> userRepositoryProvider;

  private final dagger.internal.Provider<ChatbotAnswerFactory.AnswerFactory> chatbotMessageSenderFactoryProvider;

  /**
   * Supplies the IdGenerator handed to the view model; whether view models share one generator
   * depends on this provider's binding.
   */
  private final dagger.internal.Provider<IdGenerator> uniqueIdSourceProvider;

  private final dagger.internal.Provider<SpeechInputViewModel> userInputViewModelProvider;

  private final dagger.internal.Provider<PermissionRequester> permissionRequesterProvider;

  private final dagger.internal.Provider<DateTimeProvider> dateTimeProvider;

  private final dagger.internal.Provider<AudioPlayer> audioPlayerProvider;

  private final dagger.internal.Provider<TextToSpeechAdapter> textToSpeechAdapterProvider;

  /**
   * The only String dependency, so its type alone does not identify it; whatever binding is passed
   * for this parameter decides the string the view model receives.
   */
  private final dagger.internal.Provider<String> reachedGoalAudioUriProvider;

  private final dagger.internal.Provider<TextToSpeechSpeedFactory> textToSpeechSpeedFactoryProvider;

  private final dagger.internal.Provider<TranslationService> translationServiceProvider;

  private final dagger.internal.Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final dagger.internal.Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  /**
   * Declared as a ScreenStateHolder provider; its value fills the view model's last constructor
   * argument.
   */
  private final dagger.internal.Provider<ScreenStateHolder> lessonTimerProvider;

  /**
   * Every parameter has a different type, so passing these arguments in the wrong order fails to
   * compile instead of wiring the wrong dependency.
   */
  public ChatbotViewModelFactory(Provider<Crashlytics> crashlyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatbotAnswerFactory.AnswerFactory> chatbotMessageSenderFactoryProvider,
      Provider<IdGenerator> uniqueIdSourceProvider,
      Provider<SpeechInputViewModel> userInputViewModelProvider,
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<DateTimeProvider> dateTimeProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<TextToSpeechAdapter> textToSpeechAdapterProvider,
      Provider<String> reachedGoalAudioUriProvider,
      Provider<TextToSpeechSpeedFactory> textToSpeechSpeedFactoryProvider,
      Provider<TranslationService> translationServiceProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<ScreenStateHolder> lessonTimerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatbotMessageSenderFactoryProvider = chatbotMessageSenderFactoryProvider;
    this.uniqueIdSourceProvider = uniqueIdSourceProvider;
    this.userInputViewModelProvider = userInputViewModelProvider;
    this.permissionRequesterProvider = permissionRequesterProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.textToSpeechAdapterProvider = textToSpeechAdapterProvider;
    this.reachedGoalAudioUriProvider = reachedGoalAudioUriProvider;
    this.textToSpeechSpeedFactoryProvider = textToSpeechSpeedFactoryProvider;
    this.translationServiceProvider = translationServiceProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.lessonTimerProvider = lessonTimerProvider;
  }

  @Override
  public ChatbotViewModelImpl get() {
    // Providers are resolved left to right, once per call; if any of them throws, no view model is
    // built and the exception reaches the caller.
    return new ChatbotViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), chatbotMessageSenderFactoryProvider.get(), uniqueIdSourceProvider.get(), userInputViewModelProvider.get(), permissionRequesterProvider.get(), dateTimeProvider.get(), audioPlayerProvider.get(), textToSpeechAdapterProvider.get(), reachedGoalAudioUriProvider.get(), textToSpeechSpeedFactoryProvider.get(), translationServiceProvider.get(), userSettingsRepositoryProvider.get(), appSettingsRepositoryProvider.get(), lessonTimerProvider.get());
  }
}
