/*
 * Merges the active gap index, the chosen answers and the results into a StateFlow of rendered
 * text in the model's scope; each change to any of them renders again.
 */
package dalsalix

import android.text.SpannableString
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SolvingFieldTextProvider(private val owner: DalsaLixModelImpl) {
    operator fun invoke(): StateFlow<CharSequence> {
        return combine(
            owner.getActiveGapIndex(),
            owner._selectedAnswerByGapIndex,
            owner.resultByGapIndex
        ) { it, answers, results ->
            SolvingFieldTextCoroutine(owner)(it, answers, results)
        }.stateIn(
            scope = owner.scope,
            started = SharingStarted.WhileSubscribed(0, Long.MAX_VALUE),
            initialValue = SpannableString("")
        )
    }
}
