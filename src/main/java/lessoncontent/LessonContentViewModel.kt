/*
 * Holds what the lesson content screen displays. lessonContent stays null until setLessonContent
 * runs, and the text rows, the YouTube controller and the audio player all take their content from
 * that one call.
 */
package lessoncontent

import app.lessoncontent.TranscriptItem
import app.playback.factories.AudioPlayerViewModel
import com.belriria.student.model.learning.lesson.LessonContent
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import videoplayer.YouTubePlayerController

/**
 * The lesson content screen's view model: the content with its players, and the rows of a content
 * read on the screen itself.
 */
interface LessonContentViewModel : ViewModelContract {
    val lessonContent: StateFlow<LessonContent?>

    /**
     * The rows of a text to read; empty for a recording or video, whose transcript has its own
     * screen.
     */
    val contentItems: StateFlow<List<TranscriptItem>>

    val youTubePlayerController: YouTubePlayerController

    val audioPlayerViewModel: AudioPlayerViewModel

    /**
     * The video is cued and the recording set, not played.
     */
    fun setLessonContent(content: LessonContent)
}
