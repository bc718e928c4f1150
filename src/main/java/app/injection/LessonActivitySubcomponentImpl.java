/*
 * Fills a LessonActivity's tracker, view model, date-time provider and keyboard manager from the
 * app-level component. The constructor builds one shared lesson view model factory from ten
 * app-level providers. Inject passes that factory, with the activity given at construction, to
 * LessonViewModelFactory, so the view model request names that activity rather than the argument.
 */
package app.injection;

import app.di.DateTimeProvider;
import app.di.factories.LessonViewModelFactory;
import app.keyboard.KeyboardManager;
import app.lesson3.LessonSharedViewModelImpl;
import app.lesson3.LessonSharedViewModelFactory;
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class LessonActivitySubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final LessonActivity activity;
    /**
     * Set once in the constructor and handed to LessonViewModelFactory on every inject call.
     */
    private Provider<LessonSharedViewModelImpl> lessonSharedViewModelProvider;
    private final LessonActivitySubcomponentImpl lessonActivitySubcomponentImpl = this;

    @Override
    public void inject(Object obj) {
        LessonActivity lessonActivity = (LessonActivity) obj;
        lessonActivity.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        lessonActivity.viewModel = LessonViewModelFactory.provideLessonViewModel(this.activity, this.lessonSharedViewModelProvider);
        // This value and the keyboard manager below are casts of app-level provider results, so a
        // provider yielding another type throws ClassCastException here.
        lessonActivity.factory = (DateTimeProvider) AppComponentImpl.getDateTimeProvider(this.appComponentImpl).get();
        lessonActivity.keyboardManager = (KeyboardManager) AppComponentImpl.getKeyboardManagerProvider(this.appComponentImpl).get();
    }

    public LessonActivitySubcomponentImpl(final AppComponentImpl appComponentImpl, final LessonActivity activity) {
        this.appComponentImpl = appComponentImpl;
        this.activity = activity;
        // Same argument list as the shared view model provider in
        // DalsaLixFragmentSubcomponentImpl; keep the two in step.
        this.lessonSharedViewModelProvider = new LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }
}
