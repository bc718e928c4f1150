package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import dagger.internal.Factory
import javax.inject.Provider
import qn.d_2
import videoplayer.YouTubePlayerController
import videoplayer.YouTubePlayerViewModel
import videoplayer.YouTubePlayerViewModelProvider

/**
 * Fragment-scoped factory for the YouTube player view model; the module argument is stored but
 * never read here.
 */
public class LessonContentViewModelFactory3(
  private val module: ReviewModule,
  fragmentProvider: d_2<LessonContentFragment>,
  providerProvider: YouTubePlayerViewModelProvider,
) : Factory<Any> {
  private val fragmentProvider: Provider<LessonContentFragment> = fragmentProvider

  private val providerProvider: Provider<YouTubePlayerViewModel> = providerProvider

  override fun `get`(): Any {
    val fragment: LessonContentFragment = fragmentProvider.`get`()
    // The store is keyed by YouTubePlayerViewModel, while callers receive it typed as
    // YouTubePlayerController.
    val viewModel: YouTubePlayerController = ViewModelProvider(fragment,
        ViewModelFactoryAdapter2(providerProvider)).get(YouTubePlayerViewModel::class.java)
    n0_2.l(viewModel)
    return viewModel
  }
}
