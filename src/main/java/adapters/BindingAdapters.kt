/*
 * Binding adapters that turn nullable view-model values into visibility, text, colours and
 * progress. All visibility helpers go through setVisibleIf, and the text helpers go through
 * TextViewBindingAdapter. Both evaluation overloads share answerOf, so the container's visibility
 * and the text it shows always agree on whether there is an answer.
 */
package adapters

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.worker.tags.TimerProgress
import app.core.model.ViewState
import com.application.xeropan.R
import com.belriria.student.model.core.LessonType
import com.google.android.material.progressindicator.LinearProgressIndicator
import evaluation.EvaluationResult

/**
 * Static adapters the binding classes call to push values into views. Every member is
 * @JvmStatic, so Java bindings can call them the same way.
 */
object BindingAdapters {

    /**
     * Shows the view when the condition holds and removes it from the layout (GONE) otherwise.
     */
    @JvmStatic
    fun setVisibleIf(view: View, condition: Boolean) {
        view.visibility = if (condition) View.VISIBLE else View.GONE
    }

    /**
     * Same as setVisibleIf, for a view that may not exist (an optional include, for example).
     * A null view is skipped.
     */
    @JvmStatic
    fun setVisibleIfAvailable(view: View?, condition: Boolean) {
        if (view != null) {
            setVisibleIf(view, condition)
        }
    }

    /**
     * Shows the view only while there is a value for it; null hides it with GONE.
     */
    @JvmStatic
    fun setVisibleIfNotNull(view: View, value: Any?) {
        setVisibleIf(view, value != null)
    }

    /**
     * Sets the text only when it differs from what the view shows, so an EditText keeps its
     * cursor and a two-way binding does not loop. Null clears the text.
     */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        TextViewBindingAdapter.setText(view, text)
    }

    /**
     * Calls the listener on every text change, so a two-way binding can write the typed text back.
     * A listener set earlier by this adapter is replaced, not stacked.
     */
    @JvmStatic
    fun setTextWatcher(view: TextView, textAttrChanged: InverseBindingListener?) {
        // The three nulls are the before, on and after text-changed callbacks, which this binding
        // does not use; only the inverse listener is wired.
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, textAttrChanged)
    }

    /**
     * Paints the view with the background of the lesson type: chat bot lessons use the base
     * background and every other lesson the lesson flow colour, as the lesson window does. Null
     * leaves the view as it is.
     */
    @JvmStatic
    fun setLessonType(view: View, lessonType: LessonType?) {
        if (lessonType == null) {
            return
        }
        val colorRes = when (lessonType) {
            LessonType.CHAT_BOT -> R.color.base_background
            else -> R.color.lesson_flow_bg
        }
        // getColor resolves the resource against the view's context, so the colour follows that
        // context's configuration, such as night mode.
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
    }

    /**
     * Moves the lesson's progress bar to the given progress, animated; null leaves it as it is.
     */
    @JvmStatic
    fun setTimerProgress(view: LinearProgressIndicator, timerProgress: TimerProgress?) {
        if (timerProgress == null) {
            return
        }
        // max is set before the progress, because the progress bar clamps progress to its current
        // max: with an old max of 100, a new progress of 250 out of 300 would otherwise stop at
        // 100.
        view.max = timerProgress.max
        view.setProgressCompat(timerProgress.progress, true)
    }

    /**
     * Shows the answer container only for a Success whose result has an answer to show (see the
     * TextView overload); any other state hides it with GONE.
     */
    @JvmStatic
    fun bindEvaluation(view: View, evaluation: ViewState<EvaluationResult?>?) {
        // isNullOrEmpty also hides the container when the heard text is empty and the solution is
        // null or empty.
        setVisibleIf(view, !answerOf(evaluation).isNullOrEmpty())
    }

    /**
     * Shows the answer of a Success result: what the recognizer heard for a spoken answer, or
     * else the solution. Any other state clears the text.
     */
    @JvmStatic
    fun bindEvaluation(view: TextView, evaluation: ViewState<EvaluationResult?>?) {
        setText(view, answerOf(evaluation))
    }

    /**
     * Hides the view (GONE) once the state is a Success, and shows it while the state is missing,
     * empty or loading.
     */
    @JvmStatic
    fun bindViewState(view: View, viewState: ViewState<*>?) {
        // Any state that is not a Success, including null, keeps the view visible. A Success whose
        // data is null still hides it, because only the state's class is checked.
        setVisibleIf(view, viewState !is ViewState.Success<*>)
    }

    /**
     * The heard text when there is one, else the solution; null unless the state is a Success.
     */
    private fun answerOf(evaluation: ViewState<EvaluationResult?>?): String? {
        // Only Success carries data; Loading and Empty report null.
        val result = evaluation?.data ?: return null
        // An empty heard string falls back to the solution, as a null one does: spokenText "" with
        // solution "dog" gives "dog".
        return result.spokenText?.takeIf { it.isNotEmpty() } ?: result.solution
    }
}
