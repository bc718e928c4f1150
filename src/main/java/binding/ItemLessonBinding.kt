/*
 * Shows a lesson row, a title plus a lock icon, for two kinds of list item. A
 * LearnItemModel.LessonItem goes through setItem into mItem with bit 0x1, and executeBindings
 * redraws both views from it. An AssignmentListItem.Lesson is written straight onto the views and
 * leaves mItem untouched. The mapped views go to databinding.LevelIconBinding, which owns mItem,
 * the icon container, lockIcon and lessonTitle.
 */
package binding

import assignmentlist.AssignmentListItem
import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.levelcontent.LearnItemModel
import com.application.xeropan.R
import databinding.LevelIconBinding
import recycler.BindingListAdapter

/**
 * Implementation of databinding.LevelIconBinding for item_lesson: slot 0 is the root, 1 the icon
 * container, 2 the lock icon, 3 the lesson's title.
 */
class ItemLessonBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : LevelIconBinding(
    bindingComponent,
    root,
    bindings[1] as FrameLayout,
    bindings[2] as ImageView,
    bindings[3] as TextView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 is the full rebind. It redraws from mItem even when no item was set, giving an
            // empty title and no lock.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * The list adapter sets the row's item under the item variable id; rows of other lists (such as
     * assignments) are not lesson items and leave the row as it is.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // A lesson of a classroom assignment shows its title and lock alike.
        if (variableId == BindingListAdapter.ITEM_VARIABLE_ID && variable is AssignmentListItem.Lesson) {
            // The pending rebind of the (absent) learn item runs first, so it does not clear these.
            executePendingBindings()
            // These views are written directly while mItem stays unchanged. Any later
            // invalidateAll or setItem therefore redraws the row from mItem and replaces this
            // title and lock.
            lessonTitle.text = variable.title
            BindingAdapters.setVisibleIf(lockIcon, variable.isLocked)
            return true
        }
        // The nullable type check lets null through, so null clears the row; any other type, or
        // any other id, returns false.
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID || variable !is LearnItemModel.LessonItem?) return false
        setItem(variable)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setItem(item: LearnItemModel.LessonItem?) {
        mItem = item
        synchronized(this) {
            // ORs the bit in under the lock, so a pending full rebind (0x2) survives.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind.
        if ((dirtyFlags and 0x3L) != 0L) {
            val item = mItem
            lessonTitle.text = item?.title
            // Only an item with isLocked true shows the lock; a null item or isLocked false hides
            // it. For example, a locked lesson shows the lock next to its title.
            BindingAdapters.setVisibleIf(lockIcon, item?.isLocked == true)
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Slot 1 is the icon container, 2 the lock and 3 the title; with the root at slot 0,
            // mapBindings is asked for 4.
            sViewsWithIds.put(R.id.icon_container, 1)
            sViewsWithIds.put(R.id.lock_icon, 2)
            sViewsWithIds.put(R.id.lesson_title, 3)
        }
    }
}
