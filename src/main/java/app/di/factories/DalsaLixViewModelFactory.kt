/*
 * Gets the audio player view model for the DalsaLix fragment from that fragment's ViewModelStore,
 * keyed by AudioPlayerViewModelImpl. Unlike its siblings, it does all its work inside get(), and
 * it creates the view model from a PlaybackSessionFactory.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import dagger.internal.Factory
import dagger.internal.Provider

class DalsaLixViewModelFactory(private val module: EmptyModule, private val fragmentProvider: Provider<DalsaLixFragment>, private val providerProvider: PlaybackSessionFactory) : Factory<AudioPlayerViewModel> {
    override fun get(): AudioPlayerViewModel {
        val fragment = fragmentProvider.get()
        // ViewModelProvider uses the adapter only when no AudioPlayerViewModelImpl is stored for
        // this fragment yet.
        val viewModelFactoryAdapter = ViewModelFactoryAdapter(providerProvider)
        val viewModel = ViewModelProvider(fragment, viewModelFactoryAdapter).get(AudioPlayerViewModelImpl::class.java)
        Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
