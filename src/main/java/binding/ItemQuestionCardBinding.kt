/*
 * Binds a question card row, turning the row's QuestionItem, given through setVariable or setItem,
 * into the question text. Slots 1 and 2 of the mapped array go to the base class as the question
 * TextView and the answers RecyclerView; nothing here touches the RecyclerView. Bit 0x1 marks a
 * new item and 0x2 a full rebind from invalidateAll, and executeBindings takes and clears both
 * under the lock before writing to the view.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.exercise.QuestionItem
import com.application.xeropan.R
import recycler.BindingListAdapter

/**
 * Implementation of com.belriria.student.databinding.ItemQuestionCardBinding for item_question_card:
 * slot 0 is the root, 1 the question, 2 the answer grid, which the card factory fills.
 */
class ItemQuestionCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : com.belriria.student.databinding.ItemQuestionCardBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as RecyclerView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // BindingListAdapter hands each row its item under BR.item.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        // A variable of another type under this id throws ClassCastException; null is accepted and
        // clears the question text on the next pass.
        setItem(variable as QuestionItem?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setItem(item: QuestionItem?) {
        mItem = item
        markDirty(0x1L)
    }

    /**
     * ORs the bit in, so a pending full rebind (0x2) is kept when the item changes before the pass
     * runs.
     */
    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Example: right after construction the flags are 0x2; a setItem makes them 0x3, this pass
        // finds 0x3 and 0x3 nonzero, writes the text once and leaves the flags at 0. The view is
        // written outside the lock, so a setter running meanwhile only sets bits for a later pass.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x3L) != 0L) {
            question.text = mItem?.question
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.question, 1)
            sViewsWithIds.put(R.id.answers_recycler_view, 2)
        }
    }
}
