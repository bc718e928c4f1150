/*
 * Holds the flash card list and the current page, and turns them into the shown expression id and
 * a last-page flag. A list passed to setArgument is copied into the exposed list, which
 * updateExpression then edits by id. goToPage and onNextButtonClicked read that state and send
 * PagerAction values through the action channel for the fragment to carry out. buildFavouriteState
 * takes a snapshot of each card's favourite flag and hands it back as a parcelable result.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlayer
import app.user.repository.UserRepository
import com.belriria.student.model.learning.expression.Expression
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import action.ActionChannel
import action.ActionChannelFactory

class FlashCardsPagerViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val audioPlayer: AudioPlayer
) :
    BaseViewModel(
        crashlytics = crashlytics,
        userRepository = userRepository
    ), FlashCardsPagerViewModel {

    private val argument = MutableStateFlow<List<Expression>?>(null)
    private val firstArgument = argument.filterNotNull()

    private val _expressions = MutableStateFlow<List<Expression>>(emptyList())
    override val expressions: StateFlow<List<Expression>> = _expressions.asStateFlow()

    private val currentPage = MutableStateFlow(0)
    /**
     * Yields the id at the current page, or null when the list is empty or the page is out of
     * range; with three cards, page 1 gives the second id and page 5 gives null.
     */
    override val currentExpressionId: StateFlow<Long?> = combine(
        expressions,
        currentPage
    ) { expressions, currentPage ->
        if (expressions.isNotEmpty() && currentPage in expressions.indices) {
            expressions[currentPage].id
        } else {
            null
        }
    }
        .stateIn(viewModelScope, sharingStarted, null)

    // The last page is reached when the current expression is the last one in the list.
    override val isLastPage: StateFlow<Boolean> = combine(
        currentExpressionId,
        expressions
    ) { currentExpressionId, expressions ->
        currentExpressionId == expressions.lastOrNull()?.id
    }.stateIn(viewModelScope, sharingStarted, false)

    override val actions = ActionChannelFactory.create<PagerAction>(this)

    /**
     * Each non-null list set through setArgument replaces the exposed list, and that replacement
     * also drops any edits made by updateExpression.
     */
    init {
        viewModelScope.launch {
            firstArgument.collect {
                _expressions.value = it
            }
        }
    }

    override fun releaseAudioPlayer() = audioPlayer.release()

    override fun goToPage(page: Int) {
        currentPage.value = page
        // The page must be a valid index of the current list, because it is looked up directly
        // here.
        actions.send(PagerAction.NotifyParentAboutCurrentExpression(expressions.value[page].id))
    }

    override fun buildFavouriteState(): ExpressionsFavouriteState {
        // If two expressions share an id, the later one's flag wins in the map.
        val resultsMap = expressions.value.associate { expression ->
            expression.id to expression.isFavourite
        }

        return ExpressionsFavouriteState(resultsMap)
    }

    override fun updateExpression(expression: Expression) {
        // Every expression with a matching id is swapped in; an id that matches nothing leaves the
        // list unchanged.
        _expressions.value = _expressions.value.map { each ->
            if (each.id == expression.id) expression else each
        }
    }

    override fun onNextButtonClicked() {
        viewModelScope.launch {
            // With an empty list, both the current id and the last id are null, so this check
            // passes and the finished result is sent.
            if (isLastPage.first()) {
                actions.send(PagerAction.ReturnFinishedResult)
            } else {
                // Asks for the page after the current one, so page 2 sends position 3; currentPage
                // itself changes only through goToPage.
                val position = currentPage.first() + 1
                actions.send(PagerAction.NavigateToNextFlashcard(position))
            }
        }
    }

    override fun setArgument(expressions: List<Expression>) {
        argument.value = expressions
    }

    @Parcelize
    data class ExpressionsFavouriteState(val states: Map<Long, Boolean>) : Parcelable
}
