/*
 * Keeps the lesson content in a single state flow and derives the readable rows from it.
 * setLessonContent stores the content, then hands its video to the YouTube controller and its
 * recording to the audio player.
 */
package lessoncontent

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.lessoncontent.TranscriptItem
import app.playback.factories.AudioPlayerViewModel
import app.user.repository.UserRepository
import com.belriria.student.model.learning.lesson.LessonContent
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import renlenex.toTranscriptItems
import videoplayer.YouTubePlayerController

class LessonContentViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    override val youTubePlayerController: YouTubePlayerController,
    override val audioPlayerViewModel: AudioPlayerViewModel,
) : BaseViewModel(crashlytics, userRepository), LessonContentViewModel {

    override val lessonContent = MutableStateFlow<LessonContent?>(null)

    /**
     * A content with a recording or a video gives no rows, even when it has a transcript. The rows
     * are also empty before any content arrives.
     */
    override val contentItems: StateFlow<List<TranscriptItem>> = lessonContent.map { content ->
        if (content == null || content.audio != null || content.video != null) emptyList()
        else content.transcript.toTranscriptItems(false)
    }.stateIn(viewModelScope, sharingStarted, emptyList())

    init {
        // Runs once per view model, before any content is set.
        audioPlayerViewModel.markAudioPlayerSet()
    }

    override fun setLessonContent(content: LessonContent) {
        lessonContent.value = content
        content.video?.let {
            youTubePlayerController.setVideo(it)
            youTubePlayerController.cueVideo()
        }
        content.audio?.let { audioPlayerViewModel.setAudioItem(it) }
    }
}
