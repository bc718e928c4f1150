/*
 * Holds one gap exercise's state in three flows: active gap index, chosen answer per gap and
 * result per gap. Picking an answer stores it under the active gap and advances to an unanswered
 * gap. Gap changes reported by the field text set the active index through ActiveGapIndexSetter.
 */
package dalsalix

import answer.Answer
import feature.dalsalix.Fragment
import feature.dalsalix.Gap
import feature.dalsalix.SolvingFieldText
import feature.dalsalix.SolvingFieldTextBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DalsaLixModelImpl(
    solvingFieldTextBuilder: SolvingFieldTextBuilder,
    internal val scope: CoroutineScope,
    autoSelectFirst: Boolean,
    fragments: List<Fragment>,
) : DalsaLixModel {

    /**
     * Built once on first access, so the gap listener is attached once and every render reuses
     * this object.
     */
    internal val currentSolvingFieldTextBuilder: SolvingFieldText by lazy {
        SolvingFieldTextBuilderProvider(solvingFieldTextBuilder, fragments, this)()
    }

    private val gapsCount = fragments.filterIsInstance<Gap>().size

    /**
     * Starts at gap 0 only when auto-selection is on and at least one gap exists; otherwise no gap
     * is active.
     */
    internal val _activeGapIndex = MutableStateFlow(
        if (autoSelectFirst && gapsCount > 0) 0L else null
    )
    private val activeGapIndex = _activeGapIndex.asStateFlow()

    internal val _selectedAnswerByGapIndex = MutableStateFlow<Map<Long, Answer>>(mapOf())
    private val selectedAnswerByGapIndex = _selectedAnswerByGapIndex.asStateFlow()

    internal val resultByGapIndex = MutableStateFlow<Map<Long, Boolean>>(mapOf())

    private val solvingFieldTextFlow by lazy {
        SolvingFieldTextProvider(this)()
    }

    override fun getActiveGapIndex(): StateFlow<Long?> = activeGapIndex

    override fun onAnswerSelected(selectedOption: Answer) {
        scope.launch {
            // Requires an active gap; a null index makes the assertion throw.
            val activeGapIndex = _activeGapIndex.first()!!
            _selectedAnswerByGapIndex.update { it + (activeGapIndex to selectedOption) }

            val answers = _selectedAnswerByGapIndex.first()
            // First unanswered gap, searching forward from the current one and wrapping around
            val newGapIndex =
                ((activeGapIndex until getGapsCount()) + (0 until activeGapIndex) - answers.keys).firstOrNull()

            // When every gap is answered the search yields null and the active index stays
            // unchanged.
            newGapIndex?.let { _activeGapIndex.value = it }
        }
    }

    override fun getGapsCount() = gapsCount

    override fun clearActiveGapIndex() {
        _activeGapIndex.value = null
    }

    override fun getSelectedAnswerByGapIndex(): StateFlow<Map<Long, Answer>> = selectedAnswerByGapIndex

    override fun setResultByGapIndex(resultByGapIndex: Map<Long, Boolean>) {
        this.resultByGapIndex.value = resultByGapIndex
    }

    override fun getSolvingFieldText(): StateFlow<CharSequence> = solvingFieldTextFlow
}
