package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment

/**
 * Builds the audio player view model scoped to the lesson content fragment, reused while that
 * fragment's store lives.
 */
class LessonContentViewModelFactory(private val module: ReviewModule, fragmentProvider: qn.d_2<LessonContentFragment>, providerProvider: PlaybackSessionFactory): qn.b_2<AudioPlayerViewModel> {
    private val fragmentProvider: vn.a_2<LessonContentFragment> = fragmentProvider
    private val providerProvider: vn.a_2<AudioPlayerViewModelImpl> = providerProvider

    override fun get(): AudioPlayerViewModel {
        val fragment = fragmentProvider.get()
        // The factory is only used when the fragment's store has no AudioPlayerViewModelImpl yet.
        val viewModel: AudioPlayerViewModel = ViewModelProvider(fragment, FragmentViewModelFactory(providerProvider)).get(AudioPlayerViewModelImpl::class.java)
        androidx.appcompat.app.n0_2.l(viewModel)
        return viewModel
    }
}
