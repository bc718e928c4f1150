/*
 * Supplies the AudioPlayerViewModel for a LessonContentFragment. get() obtains the fragment and
 * returns the AudioPlayerViewModelImpl from its ViewModelStore, which sits there beside other view
 * models keyed by their own classes. A new one is created through PlaybackSessionFactory only when
 * absent.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment

class LessonContentViewModelFactory(private val module: ReviewModule, fragmentProvider: dagger.internal.Provider<LessonContentFragment>, providerProvider: PlaybackSessionFactory): dagger.internal.Factory<AudioPlayerViewModel> {
    private val fragmentProvider: dagger.internal.Provider<LessonContentFragment> = fragmentProvider
    /**
     * Compiles only because PlaybackSessionFactory is a Provider of AudioPlayerViewModelImpl.
     */
    private val providerProvider: dagger.internal.Provider<AudioPlayerViewModelImpl> = providerProvider

    override fun get(): AudioPlayerViewModel {
        val fragment = fragmentProvider.get()
        val viewModel: AudioPlayerViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(providerProvider)).get(AudioPlayerViewModelImpl::class.java)
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
