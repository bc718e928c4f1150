/*
 * Dagger-style factory: each get call queries five providers and builds a new LessonRepositoryImpl
 * from their results. Arguments are evaluated left to right, so the providers are asked in
 * constructor order: lesson API, lesson item factory, dateTimeProvider, user repository, app
 * settings. No dependency is requested at construction, so a provider that fails only surfaces
 * when get runs. Sharing of the instances between calls is decided by the providers, not here.
 */
package app.lesson;

import api.LessonApi;
import app.di.DateTimeProvider;
import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;
import lessonitem.LessonItemFactory;
import lessonitem.LessonItemFactoryProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LessonListFactory implements Factory {
  private final javax.inject.Provider<LessonApi> lessonApiProvider;

  private final javax.inject.Provider<LessonItemFactory> lessonItemFactoryProvider;

  private final javax.inject.Provider<DateTimeProvider> dateTimeProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  /**
   * Four arguments are plain Provider and cast on assignment, so an argument that does not also
   * implement javax.inject.Provider fails here with ClassCastException.
   */
  public LessonListFactory(Provider lessonApiProvider, LessonItemFactoryProvider lessonItemFactoryProvider, Provider dateTimeProvider, Provider userRepositoryProvider, Provider appSettingsRepositoryProvider) {
    super();
    this.lessonApiProvider = (javax.inject.Provider) lessonApiProvider;
    // The lesson item factory provider comes in as its own type, not Provider, and is cast to javax.inject.Provider
    // like the others.
    this.lessonItemFactoryProvider = (javax.inject.Provider) ((javax.inject.Provider) lessonItemFactoryProvider);
    this.dateTimeProvider = (javax.inject.Provider) dateTimeProvider;
    this.userRepositoryProvider = (javax.inject.Provider) userRepositoryProvider;
    this.appSettingsRepositoryProvider = (javax.inject.Provider) appSettingsRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new LessonRepositoryImpl((LessonApi) this.lessonApiProvider.get(), (LessonItemFactory) this.lessonItemFactoryProvider.get(), (DateTimeProvider) this.dateTimeProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (AppSettingsRepository) this.appSettingsRepositoryProvider.get());
  }
}
