/*
 * Supplies the audio player view model for a BlanksFragment, kept in that fragment's own view
 * model store. Each get() resolves the fragment and asks the store for AudioPlayerViewModelImpl,
 * so repeated calls for one fragment return the same instance. The adapter built on the
 * PlaybackSessionFactory is asked to create an instance only while the store has none.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment
import dagger.internal.Factory
import dagger.internal.Provider

public class BlanksViewModelFactory(
  private val module: BlanksModule,
  fragmentProvider: dagger.internal.Provider<BlanksFragment>,
  providerProvider: PlaybackSessionFactory,
) : Factory<AudioPlayerViewModel> {
  private val fragmentProvider: Provider<BlanksFragment> = fragmentProvider

  private val providerProvider: Provider<AudioPlayerViewModelImpl> = providerProvider

  override fun `get`(): AudioPlayerViewModel {
    val fragment: BlanksFragment = fragmentProvider.`get`()
    val viewModel: AudioPlayerViewModel = ViewModelProvider(fragment,
        ViewModelFactoryAdapter(providerProvider)).get(AudioPlayerViewModelImpl::class.java)
    Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
