/*
 * Returns an AudioPlayerViewModel kept in one MemoryExerciseFragment's own ViewModelStore. Because
 * that store is the fragment's, this player view model is separate from the activity-scoped
 * LessonView that MemoryExerciseActivityViewModelFactory gives the same fragment.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import dagger.internal.Factory
import dagger.internal.Provider
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory

class MemoryExerciseViewModelFactory2(
private val module: MemoryExerciseModule,
    fragmentProvider: Provider<MemoryExerciseFragment>,
    providerProvider: PlaybackSessionFactory
    ) : Factory<AudioPlayerViewModel> {
    private val fragmentProvider: Provider<MemoryExerciseFragment> = fragmentProvider
    /**
     * Assigned without a cast, so PlaybackSessionFactory must be a Provider of
     * AudioPlayerViewModelImpl.
     */
    private val providerProvider: Provider<AudioPlayerViewModelImpl> = providerProvider
    override fun get(): AudioPlayerViewModel {
          val fragment = fragmentProvider.get()
          // Keyed by AudioPlayerViewModelImpl; the provider is called only when the fragment's
          // store has no entry under that key.
          val viewModel: AudioPlayerViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(providerProvider)).get(AudioPlayerViewModelImpl::class.java)
          // Throws NullPointerException instead of returning null.
          Preconditions.checkNotNullFromProvides(viewModel)
          return viewModel
      }
}
