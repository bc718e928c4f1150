/*
 * Drives a single flash card. showExpression pushes an expression into the delegated expression
 * view model and the favourite flag into local state, and flashCardModel joins the two into the
 * model the UI renders. Audio and expression behaviour come by delegation, and the audio player
 * and slow-playback controller are wired up at construction. When the parent selects an expression
 * id, the card closes if the id differs from the shown expression and plays its audio otherwise.
 * Taps inside the card publish a translation and HideHelp, and the next and playback buttons close
 * the card through the action channel.
 */
package app.flashcard

import androidx.lifecycle.viewModelScope
import com.belriria.student.model.learning.expression.Expression
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import app.playback.factories.AudioPlayer
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlaybackController
import app.settings.AppSettingsRepository
import errorhandling.BaseViewModel
import feature.expression.viewmodel.ExpressionViewModel
import action.ActionChannel
import action.ActionChannelFactory
import translation.TranslationItem
import usersettings.UserSettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FlashCardViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val expressionViewModel: ExpressionViewModel,
    private val appSettingsRepository: AppSettingsRepository,
    private val slowAudioPlaybackStrategy: AudioPlaybackController,
    private val userSettingsRepository: UserSettingsRepository,
    private val audioPlayer: AudioPlayer
) : BaseViewModel(crashlytics, userRepository),
    FlashCardViewModel,
    AudioPlayerViewModel by audioPlayerViewModel,
    ExpressionViewModel by expressionViewModel{

    /**
     * Starts as null, so flashCardModel emits nothing until showExpression has set a value.
     */
    private val _showFavouriteButton = MutableStateFlow<Boolean?>(null)
    private val _expression = MutableStateFlow<Expression?>(null)
    /**
     * Skips only the initial null, so every later expression passes through, not just the first.
     */
    private val firstExpression = _expression.filterNotNull()

    override val actions: ActionChannel<FlashCardAction> = ActionChannelFactory.create(this)
    private val actionChannel get() = actions

    private val _translation = MutableStateFlow<TranslationItem?>(null)
    override val translation: StateFlow<TranslationItem?>
        get() = _translation.asStateFlow()

    /**
     * Holds the last id selected by the parent. Because it is a StateFlow, selecting the same id
     * again emits nothing, so the card neither replays audio nor closes again.
     */
    private val currentExpressionIdInParent = MutableStateFlow<Long?>(null)
    /**
     * Stays null until both the expression view model and the favourite flag have a value, then
     * rebuilds on each change of either. Eagerly starts collecting at construction. The click
     * callback stores the tapped expression's text and translation as a non-machine translation
     * and sends HideHelp.
     */
    override val flashCardModel = combine(
        expressionViewModel.expression.filterNotNull(),
        _showFavouriteButton.filterNotNull()
    ) { expression:Expression, showFavouriteButton:Boolean ->
        FlashCardModel(
            expression = expression,
            showFavouriteButton = showFavouriteButton,
            showExampleSentence = true,
            showExpressionTranslation = true,
            showPlayButton = true,
            onExpressionClick = {
                _translation.value = TranslationItem(
                    sourceText = it.expression,
                    translation = it.translation,
                    isMachineTranslation = false
                )
                actionChannel.send(FlashCardAction.HideHelp)
            }
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Always false, overriding the delegated value.
     */
    override val showSeekbarForPlayer: StateFlow<Boolean> =  MutableStateFlow(false).asStateFlow()

    init {
        // Runs before attach, so the controller is attached to a view model that already holds
        // this player.
        audioPlayerViewModel.setAudioPlayer(audioPlayer)
        slowAudioPlaybackStrategy.attach(viewModelScope, audioPlayerViewModel)
        viewModelScope.launch {
            currentExpressionIdInParent.filterNotNull().collect {
                // Suspends until the expression view model has a value, so a selection made before
                // showExpression waits. While it waits, StateFlow conflation may skip intermediate
                // ids.
                val expression = expression.filterNotNull().first()
                // The parent moved to another expression: close this card, otherwise play its audio
                if(expression.id != it) {
                    actionChannel.send(
                        FlashCardAction.Close
                    )
                } else {
                    // Reads the current timeout setting once; its negation is passed as
                    // playAudio's second argument.
                    val timeoutSettings = appSettingsRepository.getTimeoutSettings().first()
                    playAudio(expression.audio, !timeoutSettings)
                }
            }
        }
        viewModelScope.launch {
            // Forwards each non-null expression, so later showExpression calls also replace what
            // the expression view model holds.
            firstExpression.collect {
                expressionViewModel.setExpression(it)
            }
        }
    }

    override fun selectExpression(id: Long, autoPlay: Boolean) {
        // Feeds the init collector, which decides between closing and playing; the helper launched
        // below receives autoPlay, the id and this view model.
        currentExpressionIdInParent.value = id

        viewModelScope.launch {
            selectExpressionCoroutine(autoPlay,id,this@FlashCardViewModelImpl)
        }
    }

    override fun onSlowPlaybackClick() {
        viewModelScope.launch {
            slowPlaybackCoroutine(this@FlashCardViewModelImpl)
        }
    }

    /**
     * The two flows update separately, so flashCardModel can emit a model that pairs the new value
     * of one with the old value of the other.
     */
    override fun showExpression(expression: Expression, showFavouriteButton: Boolean) {
        _expression.value = expression
        _showFavouriteButton.value = showFavouriteButton
    }

    /**
     * Sends Close first, then waits for the current expression and loads its audio into the
     * slow-playback controller.
     */
    override fun onPlaybackButtonClicked() {
        viewModelScope.launch {
            actionChannel.send(FlashCardAction.Close)
            slowAudioPlaybackStrategy.loadAudio(expression.filterNotNull().first().audio)
        }
    }

    /**
     * Only sends Close; no state is changed here.
     */
    override fun onNextClick() {
        actionChannel.send(FlashCardAction.Close)
    }
}
