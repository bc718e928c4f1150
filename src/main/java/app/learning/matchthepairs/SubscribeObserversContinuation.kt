/*
 * Binds the answer-options flow to the answers view. Each new list replaces the answers on screen,
 * and tapping one forwards it to selectPair.
 */
package app.learning.matchthepairs

import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment
import kotlinx.coroutines.CoroutineScope

internal suspend fun subscribeObservers(fragment: MatchThePairsFragment) {
    // Collecting a StateFlow never completes, so this suspends until the coroutine that runs it is
    // cancelled.
    fragment.viewModel.answerOptions.collect { answerList ->
        fragment.binding.answersView.setAnswers(answerList, isClickable = true) { selectedAnswer, _ ->
            fragment.viewModel.selectPair(selectedAnswer)
        }
    }
}

/**
 * The match-the-pairs screen's observers as a block to launch: the answer options.
 */
internal class SubscribeObserversContinuation(private val fragment: MatchThePairsFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is not used; the collection runs in whichever coroutine calls invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = subscribeObservers(fragment)
}
