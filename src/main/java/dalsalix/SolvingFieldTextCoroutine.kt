/*
 * Renders one snapshot of the field text: it points the owner's shared text object at a gap index,
 * applies answers and results, then renders.
 */
package dalsalix

import answer.Answer

internal class SolvingFieldTextCoroutine(private val owner: DalsaLixModelImpl) {
    suspend operator fun invoke(
        it: Long?,
        answers: Map<Long, Answer>,
        results: Map<Long, Boolean>,
    ): CharSequence {
        return owner.currentSolvingFieldTextBuilder
            .forGapIndex(it)
            .also {
                it.setAnswers(answers)
                it.setResults(results)
            }
            .render()
    }
}
