package app.lesson;

import api.LessonApi;
import app.di.DateTimeProvider;
import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;
import lessonitem.LessonItemFactory;
import lessonitem.LessonItemFactoryProvider;
import qn.b_2;
import qn.d_2;

/**
 * Builds a LessonRepository from five providers, asking each one again on every get().
 */
public final class LessonListFactory implements b_2 {
  private final vn.a_2<LessonApi> lessonApiProvider;

  private final vn.a_2<LessonItemFactory> lessonItemFactoryProvider;

  private final vn.a_2<DateTimeProvider> dateTimeProvider;

  private final vn.a_2<UserRepository> userRepositoryProvider;

  private final vn.a_2<AppSettingsRepository> appSettingsRepositoryProvider;

  public LessonListFactory(d_2 lessonApiProvider, LessonItemFactoryProvider lessonItemFactoryProvider, d_2 dateTimeProvider, d_2 userRepositoryProvider, d_2 appSettingsRepositoryProvider) {
    super();
    this.lessonApiProvider = (vn.a_2) lessonApiProvider;
    // The lesson item factory provider comes in as its own type, not d_2, and is cast to vn.a_2
    // like the others.
    this.lessonItemFactoryProvider = (vn.a_2) ((vn.a_2) lessonItemFactoryProvider);
    this.dateTimeProvider = (vn.a_2) dateTimeProvider;
    this.userRepositoryProvider = (vn.a_2) userRepositoryProvider;
    this.appSettingsRepositoryProvider = (vn.a_2) appSettingsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The arguments must keep the LessonRepository constructor order.
    return new LessonRepository((LessonApi) this.lessonApiProvider.get(), (LessonItemFactory) this.lessonItemFactoryProvider.get(), (DateTimeProvider) this.dateTimeProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (AppSettingsRepository) this.appSettingsRepositoryProvider.get());
  }
}
