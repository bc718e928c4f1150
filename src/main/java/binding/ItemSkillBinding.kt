/*
 * Shows a SkillItem's name in a list row. The adapter passes the item to setVariable, which stores
 * it, ORs bit 0x1 into mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of
 * the flags, clears them under the lock and writes the name. Bit 0x2 stands for a full rebind and
 * is set by invalidateAll. Init calls invalidateAll once, so the first pass writes the name even
 * before any item arrives.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import dashboard.userprogress.SkillItem
import recycler.BindingListAdapter

/**
 * Binding of item_skill, one skill of the lesson summary: slot 1 is the icon, 2 the name.
 */
class ItemSkillBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val skillIcon: ImageView = bindings[1] as ImageView
    val skillName: TextView = bindings[2] as TextView
    /**
     * Null until the adapter sets a row item; while it is null, executeBindings writes a null
     * name.
     */
    private var mItem: SkillItem? = null

    /**
     * Starts with every bit set, and init's invalidateAll narrows it to 0x2 before any pass runs.
     * Zero means nothing is pending.
     */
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

    // Rows get their item from BindingListAdapter through BR.item; nothing else is set by id.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id returns false, so the caller learns this layout has no such variable. For
        // the item id, a value of another type fails the cast with ClassCastException; null is
        // accepted.
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        mItem = variable as SkillItem?
        markDirty(0x1L)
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
        // Flags are read and cleared in one locked step. A setter running during the pass
        // therefore sets a fresh bit for the next pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x3L) != 0L) {
            skillName.text = mItem?.name
        }
    }

    companion object {
        /**
         * Maps each view id to its slot in the array mapBindings returns. Slot 0, the root, needs
         * no entry.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.skill_icon, 1)
            sViewsWithIds.put(R.id.skill_name, 2)
        }
    }
}
