/*
 * Shows a classroom's open-assignment count as a tag that hides itself when nothing is open.
 * setItem stores the status, ORs bit 0x1 into the dirty flags and schedules a rebind.
 * invalidateAll sets the full-rebind bit 0x2. executeBindings takes and clears the flags under the
 * lock, and if either bit is set it recomputes both the visibility and the text from the stored
 * item.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import classroom.ClassroomStatus
import com.application.xeropan.R

/**
 * Implementation of app.binding.ItemAssignmentTagBinding for item_assignment_tag: slot 0 is the root, 1 tagText.
 */
class ItemAssignmentTagBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ItemAssignmentTagBinding(
    bindingComponent,
    root,
    bindings[1] as TextView
) {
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
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    // The class row sets the status through setItem; setVariable with BR.item does the same.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id returns false, which tells the caller this layout does not hold that
        // variable. A non-null value of another type fails the cast.
        if (variableId != ITEM_VARIABLE_ID) return false
        setItem(variable as ClassroomStatus?)
        return true
    }

    override fun setItem(item: ClassroomStatus?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // The flags are read and reset in one locked step, so a setItem that arrives during
        // binding sets bits again and gets its own rebind instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind.
        if ((dirtyFlags and 0x3L) != 0L) {
            val item = mItem
            // Any status other than OpenAssignments, and a null item, counts as 0. Example:
            // OpenAssignments with count 3 shows the tag and formats the string with 3, while null
            // gives 0 and hides the tag.
            val openAssignments = (item as? ClassroomStatus.OpenAssignments)?.count ?: 0
            BindingAdapters.setVisibleIf(mboundView0, openAssignments > 0)
            // The text is formatted even when the tag is hidden, so it always matches the last
            // item.
            tagText.text = tagText.context.getString(R.string.classroom_open_assignments, openAssignments)
        }
    }

    companion object {
        private const val ITEM_VARIABLE_ID = 26
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tag_text, 1)
        }
    }
}
