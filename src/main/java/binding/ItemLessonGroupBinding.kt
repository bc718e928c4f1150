/*
 * Fills a lesson group title row from a LessonGroupItem. The list adapter calls setVariable, which
 * passes the item to setItem. setItem stores it, marks bit 0x1 and requests a rebind, and
 * executeBindings later copies the item's title into groupTitle. Bit 0x2, set by invalidateAll at
 * creation, forces the first pass even before any item arrives.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.levelcontent.LearnItemModel
import com.application.xeropan.R
import recycler.BindingListAdapter

/**
 * Binding of item_lesson_group, the title over a group of lessons: slot 0 is the root, 1 the
 * title.
 */
class ItemLessonGroupBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val groupTitle: TextView = bindings[1] as TextView
    private var mItem: LearnItemModel.LessonGroupItem? = null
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
            // Assigns rather than ORs, so a pending item bit is dropped; this does no harm because
            // 0x2 alone already passes the 0x3 mask.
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
     * The list adapter sets the row's item under the item variable id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        // A null variable casts to the nullable type and clears the title; a value of another type
        // throws ClassCastException.
        setItem(variable as LearnItemModel.LessonGroupItem?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    fun setItem(item: LearnItemModel.LessonGroupItem?) {
        mItem = item
        synchronized(this) {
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
            // Example: invalidateAll followed by setItem leaves 0x3, the mask keeps it, the title
            // is set once and the flags return to 0. A null item writes a null text.
            groupTitle.text = mItem?.title
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.group_title, 1)
        }
    }
}
