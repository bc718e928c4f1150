/*
 * Provides a player controller scoped to DalsaLixFragment. get() takes the fragment and asks a
 * ViewModelProvider over that fragment for the player view model. The injected factory builds one
 * only if the fragment's store has none, so repeated gets within one fragment return the same
 * instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import videoplayer.YouTubePlayerController
import videoplayer.YouTubePlayerViewModel
import videoplayer.YouTubePlayerViewModelImplFactory

class DalsaLixQgViewModelProvider(
private val module: EmptyModule,
fragmentProvider: dagger.internal.Provider<DalsaLixFragment>,
providerProvider: YouTubePlayerViewModelImplFactory
) : dagger.internal.Factory<YouTubePlayerController> {
    private val fragmentProvider: javax.inject.Provider<DalsaLixFragment> = fragmentProvider
    /**
     * Kept as a plain provider of the view model type, which is what ViewModelFactoryAdapter
     * receives.
     */
    private val providerProvider: dagger.internal.Provider<YouTubePlayerViewModel> = providerProvider

    override fun get(): YouTubePlayerController {
        val fragment = fragmentProvider.get()
        // Fragment-scoped, so the player state lives and dies with this DalsaLixFragment rather
        // than with the lesson activity.
        val viewModel: YouTubePlayerController =
            ViewModelProvider(fragment, ViewModelFactoryAdapter(providerProvider))
                .get(YouTubePlayerViewModel::class.java)
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
