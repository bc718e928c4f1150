/*
 * Supplies the YouTube player view model for a LessonContentFragment, kept in that fragment's view
 * model store and returned as YouTubePlayerController. Each get() resolves the fragment and looks
 * up YouTubePlayerViewModel, so calls for the same fragment share one instance. The
 * YouTubePlayerViewModelImplFactory argument, held as a Provider of YouTubePlayerViewModel, is
 * used for creation only when the store is empty.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import dagger.internal.Factory
import dagger.internal.Provider
import videoplayer.YouTubePlayerController
import videoplayer.YouTubePlayerViewModel
import videoplayer.YouTubePlayerViewModelImplFactory

public class LessonContentViewModelFactory3(
  private val module: ReviewModule,
  fragmentProvider: dagger.internal.Provider<LessonContentFragment>,
  providerProvider: YouTubePlayerViewModelImplFactory,
) : Factory<YouTubePlayerController> {
  private val fragmentProvider: Provider<LessonContentFragment> = fragmentProvider

  private val providerProvider: Provider<YouTubePlayerViewModel> = providerProvider

  override fun `get`(): YouTubePlayerController {
    val fragment: LessonContentFragment = fragmentProvider.`get`()
    val viewModel: YouTubePlayerController = ViewModelProvider(fragment,
        ViewModelFactoryAdapter(providerProvider)).get(YouTubePlayerViewModel::class.java)
    Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
