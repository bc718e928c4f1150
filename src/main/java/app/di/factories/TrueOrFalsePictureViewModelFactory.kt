/*
 * Supplies the audio player view model for a TrueOrFalsePictureFragment from that fragment's own
 * store. Each get() resolves the fragment and looks up AudioPlayerViewModelImpl, so repeated calls
 * share one instance. That instance sits beside the ExpressionViewModelImpl from
 * TrueOrFalsePictureViewModelFactoryAlt under a different class key. The adapter backed by the
 * PlaybackSessionFactory creates it only when it is missing.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import dagger.internal.Factory
import dagger.internal.Provider

public class TrueOrFalsePictureViewModelFactory(
  private val module: TrueOrFalsePictureModule,
  fragmentProvider: dagger.internal.Provider<TrueOrFalsePictureFragment>,
  providerProvider: PlaybackSessionFactory,
) : Factory<AudioPlayerViewModel> {
  private val fragmentProvider: Provider<TrueOrFalsePictureFragment> = fragmentProvider

  private val providerProvider: Provider<AudioPlayerViewModelImpl> = providerProvider

  override fun `get`(): AudioPlayerViewModel {
    val fragment: TrueOrFalsePictureFragment = fragmentProvider.`get`()
    val viewModel: AudioPlayerViewModel = ViewModelProvider(fragment,
        ViewModelFactoryAdapter(providerProvider)).get(AudioPlayerViewModelImpl::class.java)
    Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
