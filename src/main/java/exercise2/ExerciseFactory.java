package exercise2;

import crash.CrashReporter;
import exercisedata.ExerciseRepository;
import injection.InstanceFactory;
import injection.InstanceSource;
import kotlin.coroutines.CoroutineContext;
import app.playback.factories.AudioPlayerViewModel;
import providers.InstanceProvider;
import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;

/**
 * Builds a new MemoryExerciseViewModelImpl on every get() call. Its dependencies are read from
 * their providers each time rather than cached here.
 */
public final class ExerciseFactory implements InstanceFactory {
    private final InstanceProvider<CrashReporter> crashlyticsProvider;
    private final InstanceProvider<UserRepository> userRepositoryProvider;
    private final InstanceProvider<ExerciseRepository> exerciseRepositoryProvider;
    private final InstanceProvider<CoroutineContext> coroutineContextProvider;
    private final InstanceProvider<AudioPlayerViewModel> audioPlayerViewModelProvider;
    private final InstanceProvider<AppSettingsRepository> appSettingsRepositoryProvider;

    /**
     * All six parameters share one type, so a swapped pair still compiles. Keep the call site
     * order aligned with the field names.
     */
    public ExerciseFactory(
            InstanceSource crashlyticsProvider,
            InstanceSource userRepositoryProvider,
            InstanceSource exerciseRepositoryProvider,
            InstanceSource coroutineContextProvider,
            InstanceSource audioPlayerViewModelProvider,
            InstanceSource appSettingsRepositoryProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.exerciseRepositoryProvider = exerciseRepositoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Argument order follows the view model constructor: crash reporter, user repository,
        // exercise repository, coroutine context, audio player view model, settings.
        return new MemoryExerciseViewModelImpl(
                crashlyticsProvider.get(),
                userRepositoryProvider.get(),
                exerciseRepositoryProvider.get(),
                coroutineContextProvider.get(),
                audioPlayerViewModelProvider.get(),
                appSettingsRepositoryProvider.get());
    }
}
