/*
 * Binds one answer chip in a list. The adapter passes each row's AnswerItem through setVariable,
 * whose item setter marks bit 0x1 and requests a rebind; invalidateAll marks 0x2. executeBindings
 * clears the flags and, when either bit is set, writes the answer text and the root's selected
 * state from the current item.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import elviren.AnswerItem
import elviren.ChoiceStatus
import recycler.BindingListAdapter

/**
 * Binding of drag_and_drop_item, an answer chip of the drag-and-drop exercise: slot 0 is the root, 1 the answer text.
 * The card shows the answer and is marked selected while its status is SELECTED.
 */
class DragAndDropItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val answerText = bindings[1] as TextView

    /**
     * Can be set directly or through setVariable; both paths mark the same bit.
     */
    var item: AnswerItem? = null
        set(value) {
            field = value
            markDirty(0x1L)
        }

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
        // Any other variable id is refused with false, so the adapter can tell this layout does
        // not take it.
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        // A value that is not an AnswerItem throws on this cast; null is accepted and empties the
        // chip.
        item = variable as AnswerItem?
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x3L) != 0L) {
            val answer = item
            answerText.text = answer?.answer?.text
            // Only SELECTED marks the chip; any other status, or no item, clears the selection,
            // and a null text leaves the label empty.
            mboundView0.isSelected = answer?.status == ChoiceStatus.SELECTED
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.answer_text, 1)
        }
    }
}
