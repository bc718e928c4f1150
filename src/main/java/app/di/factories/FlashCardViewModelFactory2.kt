/*
 * Supplies the AudioPlayerViewModel for a FlashCardFragment. get() obtains the fragment and
 * returns the AudioPlayerViewModelImpl held in its ViewModelStore. The impl is created through a
 * ViewModelFactoryAdapter around the PlaybackSessionFactory only when the store has none.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment

class FlashCardViewModelFactory2(private val module: FlashCardModule, fragmentProvider: dagger.internal.Provider<FlashCardFragment>, providerProvider: PlaybackSessionFactory): dagger.internal.Factory<AudioPlayerViewModel> {
    private val fragmentProvider: dagger.internal.Provider<FlashCardFragment> = fragmentProvider
    /**
     * This assignment compiles only because PlaybackSessionFactory is a Provider of
     * AudioPlayerViewModelImpl.
     */
    private val providerProvider: dagger.internal.Provider<AudioPlayerViewModelImpl> = providerProvider

    override fun get(): AudioPlayerViewModel {
        val fragment = fragmentProvider.get()
        val viewModel: AudioPlayerViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(providerProvider)).get(AudioPlayerViewModelImpl::class.java)
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
