/*
 * Shows one pair of a match-the-pairs list: the fixed word, the paired word and whether the pair's
 * slot is selected. The adapter's item id is routed through setVariable into setPair. Adapter rows
 * and direct setPair calls thus take the same path: store the pair in mPair, OR in bit 0x1 and
 * request a rebind. executeBindings then writes all three views whenever bit 0x1 or the
 * full-rebind bit 0x2 is set.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.learning.matchthepairs.MatchThePairsItem
import app.learning.matchthepairs.PairState
import com.application.xeropan.R
import recycler.BindingListAdapter

/**
 * Implementation of app.binding.MatchThePairsItemBinding for match_the_pairs_item: slot 0 is the
 * root, 1 the fixed word, 2 the slot of the paired word, 3 the paired word. The row's item
 * variable is named pair, since item is the slot's id.
 */
class MatchThePairsItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.MatchThePairsItemBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as FrameLayout,
    bindings[3] as TextView
) {
    /**
     * All bits set at first; init's invalidateAll replaces this with 0x2, so the first pass clears
     * texts and selection even without a pair.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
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
        // The cast fails with ClassCastException if the adapter passes anything other than a
        // MatchThePairsItem or null.
        setPair(variable as MatchThePairsItem?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setPair(pair: MatchThePairsItem?) {
        mPair = pair
        markDirty(0x1L)
    }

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
            // Read once into a local, so all three views come from the same item even if setPair
            // runs during the pass.
            val pair = mPair
            fixItemText.text = pair?.fixItemText
            pairedItemText.text = pair?.pairedItemText
            // Only the two SELECTED states select the slot; any other state, or a null pair,
            // clears the selection. Example: SELECTED_AND_FILLED gives isSelected true. A null
            // pair gives false and leaves both texts null.
            item.isSelected = pair?.state == PairState.SELECTED_AND_EMPTY || pair?.state == PairState.SELECTED_AND_FILLED
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Slot numbers must match the casts passed to the parent: fixed word 1, slot 2, paired
            // word 3.
            sViewsWithIds.put(R.id.fix_item_text, 1)
            sViewsWithIds.put(R.id.item, 2)
            sViewsWithIds.put(R.id.paired_item_text, 3)
        }
    }
}
