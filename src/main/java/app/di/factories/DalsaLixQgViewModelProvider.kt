package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import videoplayer.YouTubePlayerController
import videoplayer.YouTubePlayerViewModel
import videoplayer.YouTubePlayerViewModelFactory

class DalsaLixQgViewModelProvider(
private val module: DalsaLixModule,
fragmentProvider: qn.d_2<DalsaLixFragment>,
providerProvider: YouTubePlayerViewModelFactory
) : qn.b_2<YouTubePlayerController> {
    private val fragmentProvider: vn.a_2<DalsaLixFragment> = fragmentProvider
    private val providerProvider: vn.a_2<YouTubePlayerViewModel> = providerProvider

    override fun get(): YouTubePlayerController {
        val fragment = fragmentProvider.get()
        // Fragment-scoped, so the player state lives and dies with this DalsaLixFragment rather
        // than with the lesson activity.
        val viewModel: YouTubePlayerController =
            ViewModelProvider(fragment, FragmentViewModelFactory(providerProvider))
                .get(YouTubePlayerViewModel::class.java)
        androidx.appcompat.app.n0_2.l(viewModel)
        return viewModel
    }
}
