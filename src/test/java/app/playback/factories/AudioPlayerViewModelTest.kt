/*
 * Drives AudioPlayerViewModelImpl against an in-memory AudioPlayer that logs each command into
 * calls and moves its state for play and pause as a player would. Each test first brings the
 * player to a known state, clears the log, then checks only the commands its own actions send.
 * idle runs the work posted to the main looper, so the view model's reactions land before the next
 * step.
 */
package app.playback.factories

import android.os.Looper
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import audio.PlaybackState
import com.belriria.student.AppTest
import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The audio player of exercises and flash cards: play, pause, and seeking with the seek bar. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerViewModelTest : AppTest() {

    private val calls = mutableListOf<String>()

    private val player = object : AudioPlayer {
        override val state = MutableStateFlow(PlayerState())
        override fun play(audio: Audio) {
            calls += "play ${audio.url}"
            // Every play reports a 60 000 ms track, which the seek test turns into positions.
            state.value = PlayerState(audio, PlaybackState.PLAYING, duration = 60_000)
        }

        override fun pause() {
            calls += "pause"
            // Pausing keeps the audio and the duration and changes only the playback state, so a
            // later toggle sees a paused track.
            state.value = state.value.copy(playbackState = PlaybackState.PAUSED)
        }

        override fun stop() {
            calls += "stop"
        }

        override fun seekTo(position: Int) {
            calls += "seek $position"
        }

        override fun release() = Unit
    }

    private val viewModel = AudioPlayerViewModelImpl(
        crashlytics = object : Crashlytics {
            override fun recordException(throwable: Throwable) = Unit
        },
        userRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as UserRepository,
        audioPlayer = player,
    ).apply { markAudioPlayerSet() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun seekingPausesThenJumpsToTheSameShareOfTheTrackAndResumesWhatWasPlaying() {
        val audio = Audio("https://belriria.example/a.mp3")
        viewModel.playAudio(audio, autoPlay = true)
        idle()
        calls.clear()

        viewModel.setUserInputInProgress(true)
        // 250 is a quarter of a 1000-step bar, so the seek lands at 15 000 ms of the 60 000 ms
        // track.
        viewModel.setUserSeekProgress(250)
        idle()
        viewModel.setUserInputInProgress(false)

        assertEquals(listOf("pause", "seek 15000", "play https://belriria.example/a.mp3"), calls)
    }

    @Test
    fun theButtonPlaysAPausedTrackAndPausesAPlayingOne() {
        viewModel.setAudioItem(Audio("https://belriria.example/b.mp3"))
        idle()
        calls.clear()

        viewModel.togglePlayback()
        idle()
        viewModel.togglePlayback()

        assertEquals(listOf("play https://belriria.example/b.mp3", "pause"), calls)
    }
}
