/*
 * Builds the onboarding view model for dependency injection from fourteen providers, one per
 * constructor argument. Each get() asks every provider for its value and passes the values, in the
 * same order, to a new view model. No instance is shared between calls unless a provider itself
 * returns a shared one. The system language code is the exception: its provider is handed over
 * wrapped rather than read, so the view model reads it only when it needs it.
 */
package app.onboarding;

import analytics.Analytics;
import app.crashlytics.Crashlytics;
import app.lesson.LessonRepository;
import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;
import com.belriria.student.app.classroom.repository.ClassroomRepository;
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl;
import dagger.internal.Factory;
import dagger.internal.Providers;
import events.EventBus;
import locale.AppLocaleController;
import login.AuthenticatorFacade;
import notification.NotificationRepository;
import um.LegacyMigrator;
import usersettings.UserSettingsRepository;

/**
 * Builds an OnboardingViewModelImpl, taking a value from each provider on every get(); the system
 * language code goes in as its provider, read when the user is first set up.
 */
public final class OnboardingViewModelFactory implements Factory<OnboardingViewModelImpl> {
  /**
   * Each provider stays unread until get(), so building the factory asks for no dependency.
   */
  private final javax.inject.Provider<Crashlytics> crashlyticsProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<AuthenticatorFacade> authenticatorProvider;

  private final javax.inject.Provider<Analytics> analyticsProvider;

  private final javax.inject.Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final javax.inject.Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final javax.inject.Provider<NotificationRepository> notificationRepositoryProvider;

  private final javax.inject.Provider<Integer> osVersionProvider;

  private final javax.inject.Provider<LessonRepository> lessonRepositoryProvider;

  private final javax.inject.Provider<ClassroomRepository> classroomRepositoryProvider;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  private final javax.inject.Provider<LegacyMigrator> legacyMigratorProvider;

  private final javax.inject.Provider<AppLocaleController> appLocaleControllerProvider;

  /**
   * Unlike the other providers, the factory itself never reads this one.
   */
  private final javax.inject.Provider<String> systemLanguageCodeProvider;

  /**
   * The parameters are raw Providers, and each is assigned to a typed field. That is an unchecked
   * conversion, which these suppressed warnings cover. A provider of the wrong type fails only
   * when get() uses its value.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public OnboardingViewModelFactory(javax.inject.Provider crashlyticsProvider, javax.inject.Provider userRepositoryProvider,
      javax.inject.Provider authenticatorProvider, javax.inject.Provider analyticsProvider,
      javax.inject.Provider appSettingsRepositoryProvider, javax.inject.Provider userSettingsRepositoryProvider,
      javax.inject.Provider notificationRepositoryProvider, javax.inject.Provider osVersionProvider,
      javax.inject.Provider lessonRepositoryProvider, javax.inject.Provider classroomRepositoryProvider,
      javax.inject.Provider eventBusProvider, javax.inject.Provider legacyMigratorProvider,
      javax.inject.Provider appLocaleControllerProvider, javax.inject.Provider systemLanguageCodeProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.osVersionProvider = osVersionProvider;
    this.lessonRepositoryProvider = lessonRepositoryProvider;
    this.classroomRepositoryProvider = classroomRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.legacyMigratorProvider = legacyMigratorProvider;
    this.appLocaleControllerProvider = appLocaleControllerProvider;
    this.systemLanguageCodeProvider = systemLanguageCodeProvider;
  }

  /**
   * Arguments are positional, so this order must follow the view model's constructor. A new
   * instance is built on every call.
   */
  @Override
  public OnboardingViewModelImpl get() {
    // Thirteen values are read now. The fourteenth stays a provider and is converted to Dagger's
    // own Provider type.
    return new OnboardingViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(),
        authenticatorProvider.get(), analyticsProvider.get(), appSettingsRepositoryProvider.get(),
        userSettingsRepositoryProvider.get(), notificationRepositoryProvider.get(), osVersionProvider.get(),
        lessonRepositoryProvider.get(), classroomRepositoryProvider.get(), eventBusProvider.get(),
        legacyMigratorProvider.get(), appLocaleControllerProvider.get(),
        Providers.asDaggerProvider(systemLanguageCodeProvider));
  }
}
