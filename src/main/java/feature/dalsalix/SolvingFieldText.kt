package feature.dalsalix

import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import answer.Answer
import vg.TextRoundedBgHelper

/**
 * The text of a fill-the-gap exercise, rendered for the active gap, the answers put in the gaps
 * and, once evaluated, the verdict of each: a gap shows its answer, or emptyGap while it has none,
 * under the Annotation span GapTextView draws its background by; a tap on a gap reports it to the
 * gap changed listener.
 */
class SolvingFieldText(
    private val fragments: List<Fragment>,
    private val emptyGap: String,
) {
    private var onGapChanged: (Gap) -> Unit = {}
    private var activeGapIndex: Long? = null
    private var answers: Map<Long, Answer> = emptyMap()
    private var results: Map<Long, Boolean> = emptyMap()

    fun setOnGapChangedListener(listener: (Gap) -> Unit) {
        onGapChanged = listener
    }

    fun forGapIndex(index: Long?): SolvingFieldText = apply { activeGapIndex = index }

    fun setAnswers(answers: Map<Long, Answer>) {
        this.answers = answers
    }

    fun setResults(results: Map<Long, Boolean>) {
        this.results = results
    }

    fun render(): CharSequence = SpannableStringBuilder().apply {
        for (fragment in fragments) {
            when (fragment) {
                is Text -> append(fragment.text)
                is Gap -> {
                    val index = fragment.index.toLong()
                    val answer = answers[index]
                    val active = index == activeGapIndex
                    val state = when {
                        results[index] == true -> TextRoundedBgHelper.CORRECT
                        results[index] == false -> TextRoundedBgHelper.INCORRECT
                        answer == null -> if (active) TextRoundedBgHelper.ACTIVE else TextRoundedBgHelper.EMPTY
                        else -> if (active) TextRoundedBgHelper.FILLED_ACTIVE else TextRoundedBgHelper.FILLED
                    }
                    val start = length
                    append(answer?.text ?: emptyGap)
                    setSpan(Annotation(TextRoundedBgHelper.GAP_ANNOTATION_KEY, state), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = onGapChanged(fragment)
                    }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
