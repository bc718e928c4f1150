/*
 * Backs the expression item screen by delegating expression and audio player members to injected
 * view models and routing playback through a slow audio controller. setExpression2 must be called
 * first, because it stores the audio that the playback button later loads.
 */
package app.expression.item

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlaybackController
import app.playback.factories.AudioPlayerViewModel
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.expression.Expression
import errorhandling.BaseViewModel
import feature.expression.viewmodel.ExpressionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ExpressionItemViewModelImpl(crashlytics: Crashlytics, userRepository: UserRepository, private val expressionViewModel: ExpressionViewModel, private val audioPlayerViewModel: AudioPlayerViewModel, private val slowAudioPlaybackStrategy: AudioPlaybackController):BaseViewModel(crashlytics, userRepository), ExpressionItemViewModel,
    ExpressionViewModel by expressionViewModel, AudioPlayerViewModel by audioPlayerViewModel{

    private val audio = MutableStateFlow<Audio?>(null)
    /**
     * The controller is attached to viewModelScope and the delegated player at construction,
     * before any audio is set.
     */
    init {
        slowAudioPlaybackStrategy.attach(viewModelScope,audioPlayerViewModel)
        markAudioPlayerSet()
    }

    private val seekbarShown = MutableStateFlow(false)
    override fun setExpression2(expression: Expression) {
        expressionViewModel.setExpression(expression)
        audio.value = expression.audio
        setAudioItem(expression.audio)
    }

    override fun onPlaybackButtonClicked() {
        // Playback is paused, then the stored audio is loaded into the controller; with no
        // expression set, audio is null and only the pause happens.
        viewModelScope.launch {
           pausePlayback()
            val speedOfAudio = audio.value
            speedOfAudio?.let {
                slowAudioPlaybackStrategy.loadAudio(it)
            }

        }
    }
    override val showSeekbarForPlayer: StateFlow<Boolean> get() = seekbarShown
}
