/*
 * Contract for a gap exercise: it exposes the active gap, the chosen answers and the rendered text
 * as StateFlows, and takes answer choices and per-gap results.
 */
package dalsalix

import answer.Answer
import kotlinx.coroutines.flow.StateFlow

interface DalsaLixModel {
    fun getActiveGapIndex(): StateFlow<Long?>
    fun onAnswerSelected(selectedOption: Answer)
    fun getGapsCount(): Int
    fun clearActiveGapIndex()
    fun getSelectedAnswerByGapIndex(): StateFlow<Map<Long, Answer>>
    fun setResultByGapIndex(resultByGapIndex: Map<Long, Boolean>)
    fun getSolvingFieldText(): StateFlow<CharSequence>
}
