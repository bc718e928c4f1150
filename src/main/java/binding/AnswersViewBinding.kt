/*
 * Binding for the answer choices of an exercise: the constructor collects the list into
 * answersRecyclerView, and setAnswers installs a flex layout and a new adapter that inflates one
 * answer_item_view per answer and forwards taps.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemTypeRegistry
import answer.Answer
import com.application.xeropan.R
import com.google.android.flexbox.FlexboxLayoutManager
import recycler.BindingAdapter
import recycler.BindingListAdapter

/**
 * Binding of answers_view, the answers of an exercise to choose from: slot 0 is the root, 1 the
 * answer list, which setAnswers fills.
 */
class AnswersViewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Cast at construction; the layout must contain answers_recycler_view or this throws.
     */
    val answersRecyclerView: RecyclerView = bindings[1] as RecyclerView
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        if (dirtyFlags == 0L) return
    }

    /**
     * Shows the answers as chips; one already put in a slot keeps its place, hidden. When
     * clickable, a tap on a chip hands its answer's id and position to onClick.
     */
    fun setAnswers(answers: List<Answer>, isClickable: Boolean, onClick: (Long, Int) -> Unit) {
        // Keeps a layout manager that is already set, so repeated calls do not replace it; the
        // first call installs a FlexboxLayoutManager so the chips wrap across lines.
        answersRecyclerView.layoutManager = answersRecyclerView.layoutManager ?: FlexboxLayoutManager(root.context)
        // A fresh adapter on every call drops the previous one and its state. Each row binding is
        // cast to AnswerItemViewBinding, which holds only because rows inflate answer_item_view.
        // INVISIBLE rather than GONE keeps a put-in answer's space, so the other chips stay where
        // they are. isClickable is checked at tap time, so a non-clickable list ignores taps.
        // Example: answers a and b with b put in; a shows, b leaves a blank gap, and tapping a at
        // position 0 calls onClick(a.id, 0) when clickable.
        answersRecyclerView.adapter = BindingAdapter(ItemTypeRegistry<Answer>(), { parent, _ ->
            BindingListAdapter<Answer>(
                parent, R.layout.answer_item_view,
                onBind = { answer ->
                    (this as AnswerItemViewBinding).answerText.text = answer.text
                    root.visibility = if (answer.putIn) View.INVISIBLE else View.VISIBLE
                },
                onClick = { answer, position -> if (isClickable) onClick(answer.id, position) },
            )
        }).also { it.submitList(answers) }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.answers_recycler_view, 1)
        }
    }
}
