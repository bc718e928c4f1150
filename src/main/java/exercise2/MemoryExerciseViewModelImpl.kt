/*
 * Runs a memory (pairs) exercise. Card taps pass through a selection pipeline that pairs
 * consecutive picks. The init collector turns each completed pair into a correct or incorrect
 * animation on both cards, and a finished correct animation records its card as found. memoryCards
 * derives each card's displayed state from the exercise, the selection, the running animations and
 * the found positions. Once the found positions equal the memory items in number,
 * exerciseIdIfFilled turns non-null and triggers one evaluation request, whose result feeds
 * evaluation and, through it, solutionItems.
 */
package exercise2

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.learning.exercise.model.ExerciseContent
import repository.ExerciseRepository
import app.playback.factories.AudioPlayerViewModel
import app.settings.AppSettingsRepository
import app.core.model.ViewState
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExercise
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import learning.exercise.common.BaseExerciseViewModel

class MemoryExerciseViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    exerciseRepository: ExerciseRepository,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val appSettingsRepository: AppSettingsRepository,
) : BaseExerciseViewModel<MemoryExercise, ExerciseContent>(
    crashlytics = crashlytics,
    userRepository = userRepository,
    exerciseRepository = exerciseRepository,
    coroutineContext = coroutineContext,
), MemoryExerciseViewModel {

    /**
     * Raw card taps, where null means the current selection should be cleared.
     */
    private val selectedCardPosition = MutableSharedFlow<Int?>(replay = 1)

    /**
     * Running or pending animations keyed by card position. A key here blocks new taps on that
     * position and overrides the card's state in memoryCards until onCardAnimationFinished removes
     * it.
     */
    private val _cardAnimationsByPosition = MutableStateFlow<Map<Int, CardAnimation>>(mutableMapOf())
    override val cardAnimationsByPosition: StateFlow<Map<Int, CardAnimation>> =
        _cardAnimationsByPosition.asStateFlow()

    /**
     * Positions of cards whose correct animation has finished. One entry is added per card, so a
     * matched pair adds two.
     */
    private val foundCardPositions = MutableStateFlow<List<Int>>(mutableListOf())

    override val showCheckButton: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    // Keeps the previously and the currently selected card positions; the latest is replayed, so the
    // cards, subscribing after the pairing below, start from it
    private val selection = selectedCardPosition
        // We must not process cards already found to be matching
        .filterNot { position -> position in foundCardPositions.value }
        // We must not process cards which are currently being animated
        .filterNot { position -> position in cardAnimationsByPosition.value }
        .scan<Int?, Pair<Int?, Int?>>(null to null) { (prev, current), item ->
            when {
                // A null, sent after a pair is animated, or a second tap on the current card
                // clears both slots, so tapping a selected card deselects it.
                item == null || item == current -> {
                    // Should reset scan result
                    null to null
                }
                // A second distinct card completes the pair. For example, taps on 3 then 5 give
                // (null, 3) and then (3, 5).
                prev == null -> {
                    current to item
                }
                else -> {
                    // A tap arriving while a completed pair is not yet cleared starts a new pair
                    // with only that card selected.
                    null to item
                }
            }
        }
        .shareIn(viewModelScope, sharingStarted, 1)

    /**
     * Cards keep the order of exercise.memoryItems, so a list index is the card's position. Only
     * the second slot of the selection counts as selected, so for a pair (3, 5) only card 5 shows
     * SELECTED until the animations replace both states.
     */
    override val memoryCards: StateFlow<List<MemoryCard>> =
        combine(
            exercise.filterNotNull(),
            selection,
            cardAnimationsByPosition,
            foundCardPositions,
            { exercise, (_, selectedCardPosition), cardAnimationsByPosition, foundCardPositions ->
                exercise.memoryItems?.mapIndexed { position, item ->
                    MemoryCard(
                        memoryItem = item,
                        state = when {
                            // Animation states win over found and selected ones, so a matched card
                            // shows CORRECT until its animation finishes and only then becomes a
                            // PLACEHOLDER.
                            cardAnimationsByPosition[position]?.type == AnimationType.INCORRECT_ANIMATION ->
                                CardState.INCORRECT

                            cardAnimationsByPosition[position]?.type == AnimationType.CORRECT_ANIMATION ->
                                CardState.CORRECT

                            position in foundCardPositions -> CardState.PLACEHOLDER
                            selectedCardPosition == null || position != selectedCardPosition ->
                                if (item.part == MemoryItemPart.FIRST_PART)
                                    CardState.IDLE_FIRST_PART else CardState.IDLE_SECOND_PART

                            else -> CardState.SELECTED
                        }
                    )
                }.orEmpty()
            }
        ).stateIn(viewModelScope, sharingStarted, emptyList())

    /**
     * Built only after evaluation succeeds and cards exist. Each attempt choice is matched by id
     * to its first-part and second-part cards. The choice's own text overrides the second card's
     * text, and the image comes from the second card.
     */
    override val solutionItems: StateFlow<List<SolutionItem>> = combine(
        evaluation.filterIsInstance<ViewState.Success<ExerciseContent>>(),
        memoryCards.filter { it.isNotEmpty() }
    ) { contentState, cards ->
        contentState.data.attemptChoices.map {
            val first = cards.first { card -> card.memoryItem.id == it.id && card.memoryItem.part == MemoryItemPart.FIRST_PART }
            val second = cards.first { card -> card.memoryItem.id == it.id && card.memoryItem.part == MemoryItemPart.SECOND_PART }
            SolutionItem(
                first = first.memoryItem.text!!,
                second = it.text ?: second.memoryItem.text,
                image = second.memoryItem.image?.url,
                choiceId = it.id,
            )
        }
    }.stateIn(viewModelScope, sharingStarted, emptyList())

    // If memory cards are filled → evaluation is ready to request
    override val exerciseIdIfFilled: StateFlow<Long?> = combine(
        exercise.filterNotNull(),
        foundCardPositions
    ) { exercise, cards ->
        exercise.memoryItems.size.takeIf { it == cards.size }?.let { exercise.id }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Turns a completed pair of selected cards into card animations, then clears the selected card
        viewModelScope.launch {
            selection
                .map { (prevPosition, position) ->
                    if (prevPosition == null || position == null) {
                        // Incomplete or reset selections yield an empty list, which the filter
                        // below drops.
                        emptyList<Pair<Int, CardAnimation>>()
                    } else {
                        // Indexes the latest card list by position, which matches the mapIndexed
                        // order used to build it.
                        val prevCard = memoryCards.value[prevPosition]
                        val card = memoryCards.value[position]
                        playSelectedCardAudio(
                            card = card,
                            otherCard = prevCard,
                        )
                        // Both halves of a pair share an item id, so equal ids mean a match, and
                        // both cards get the same animation type.
                        val type = if (card.memoryItem.id == prevCard.memoryItem.id)
                            AnimationType.CORRECT_ANIMATION else AnimationType.INCORRECT_ANIMATION
                        listOf(
                            prevPosition to CardAnimation(position = prevPosition, type = type),
                            position to CardAnimation(position = position, type = type),
                        )
                    }
                }
                .filter(List<Pair<Int, CardAnimation>>::isNotEmpty)
                .collect { pairs ->
                    _cardAnimationsByPosition.update {
                        // If empty - just add as is
                        if (it.isEmpty()) pairs.toMap() else it + pairs
                    }
                    // Resets the scan to (null, null) so the next tap starts a fresh pair. Null
                    // passes both filters because it is never a found or animating position.
                    selectedCardPosition.tryEmit(null)
                }
        }
        viewModelScope.launch {
            // take(1) makes evaluation fire only once, the first time every memory item has been
            // found.
            exerciseIdIfFilled.filterNotNull().take(1).collect {
                // Runs evaluation
                onEvaluationRequested()
            }
        }
    }

    /**
     * Plays the audio of the newly tapped card if it has one, otherwise the previous card's audio.
     * Nothing plays when neither card has audio.
     */
    private fun playSelectedCardAudio(card: MemoryCard, otherCard: MemoryCard) {
        with(listOf(card, otherCard).find { it.memoryItem.audio != null }?.memoryItem?.audio) {
            audioPlayerViewModel.playAudio(this ?: return, true)
        }
    }

    override fun stopAudio() {
        audioPlayerViewModel.clearAudioItem()
    }

    override fun selectCardPosition(position: Int) {
        selectedCardPosition.tryEmit(position)
    }

    override fun onEvaluationRequested() {
        viewModelScope.launch {
            // Takes the first combination of lessonId, exercise and the current cards and sends it
            // to the repository. The answer map pairs each card id with itself.
            val evaluationRequest = combine(
                lessonId.filterNotNull(),
                exercise.filterNotNull(),
                memoryCards,
            ) { lessonId, exercise: MemoryExercise, memoryCards: List<MemoryCard> ->
                EvaluationRequest(
                    lessonId,
                    exercise.id,
                    exercise.sessionId,
                    memoryCards
                        .map(MemoryCard::id)
                        .associateBy({ it }, { it }),
                )
            }.take(1).flatMapLatest { request ->
                exerciseRepository.evaluate(
                    request
                )
            }

            propagateEvaluationRequest(
                evaluationFlow = evaluationRequest
            )
        }
    }


    /**
     * Emits Empty before the first result, wraps each result in Success and passes the stream
     * through withErrorHandling. Every resulting state is written to _evaluation, which drives
     * solutionItems.
     */
    private suspend fun propagateEvaluationRequest(
        evaluationFlow: Flow<ExerciseContent>
    ) {
        evaluationFlow
            .map<ExerciseContent, ViewState<ExerciseContent>> { ViewState.Success(it) }
            .onStart { emit(ViewState.Empty()) }
            .withErrorHandling()
            .collect {
                _evaluation.value = it
            }
    }

    /**
     * Marks as started only the stored animation equal to the given one. Each card of a pair has
     * its own position, so one call updates one card.
     */
    override fun markAnimationStarted(animation: CardAnimation) {
        _cardAnimationsByPosition.update { animations ->
            animations.mapValues {
                if (it.value == animation) it.value.copy(
                    state = AnimationState.STARTED
                ) else it.value
            }
        }
    }

    override fun onCardAnimationFinished(
        animation: CardAnimation
    ) {
        // Drops only the finished card's entry, leaving its partner's animation in place until
        // that card's own callback arrives.
        _cardAnimationsByPosition.update {
            it.toMutableMap().apply {
                remove(animation.position)
            }.let { map ->
                when (map.size) {
                    // An emptied map becomes a fresh empty map, and a single remaining entry is
                    // copied into a read-only map. Larger maps are stored as the mutable copy.
                    0 -> emptyMap()
                    1 -> map.toMap()
                    else -> map
                }
            }
        }
        // Only correct animations record the position as found. A mismatched card therefore
        // returns to its idle state and becomes tappable again once its entry is removed.
        if (animation.type == AnimationType.CORRECT_ANIMATION) {
            foundCardPositions.update { it + animation.position }
        }
    }
}
