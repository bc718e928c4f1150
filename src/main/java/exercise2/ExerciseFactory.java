/*
 * Supplies MemoryExerciseViewModelImpl instances for dependency injection. The constructor only
 * keeps six providers. get() resolves each one and hands the results, in constructor order, to a
 * new view model. Unlike the untyped factories alongside it, this one declares its product type,
 * so get() returns the view model itself rather than Object.
 */
package exercise2;

import app.crashlytics.Crashlytics;
import repository.ExerciseRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlin.coroutines.CoroutineContext;
import app.playback.factories.AudioPlayerViewModel;
import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;

public final class ExerciseFactory implements Factory<MemoryExerciseViewModelImpl> {
    private final Provider<Crashlytics> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ExerciseRepository> exerciseRepositoryProvider;
    /**
     * The view model receives whatever CoroutineContext this provider is bound to, and this
     * factory neither picks nor alters it.
     */
    private final Provider<CoroutineContext> coroutineContextProvider;
    private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;
    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    public ExerciseFactory(
            Provider crashlyticsProvider,
            Provider userRepositoryProvider,
            Provider exerciseRepositoryProvider,
            Provider coroutineContextProvider,
            Provider audioPlayerViewModelProvider,
            Provider appSettingsRepositoryProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.exerciseRepositoryProvider = exerciseRepositoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    }

    @Override
    public final MemoryExerciseViewModelImpl get() {
        // Each get() builds a separate view model, so any sharing between calls depends only on
        // what the individual providers return.
        return new MemoryExerciseViewModelImpl(
                crashlyticsProvider.get(),
                userRepositoryProvider.get(),
                exerciseRepositoryProvider.get(),
                coroutineContextProvider.get(),
                audioPlayerViewModelProvider.get(),
                appSettingsRepositoryProvider.get());
    }
}
