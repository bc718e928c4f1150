/*
 * Fills the level content header row from a ContentHeaderItem, extending
 * app.binding.ItemLevelContentHeaderBinding with the two TextViews found by mapBindings.
 * setVariable accepts the item only under ITEM_VARIABLE_ID and hands it to setItem, which stores
 * it in mItem, marks bit 0x1 and requests a rebind. executeBindings then writes the title and
 * description through BindingAdapters and also passes the description to setVisibleIfNotNull. Bit
 * 0x2 from invalidateAll makes the first pass run without an item.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.levelcontent.LearnItemModel
import com.application.xeropan.R

/**
 * Implementation of app.binding.ItemLevelContentHeaderBinding for item_level_content_header: slot 0 is the root, 1 headerTitle, 2 headerDescription.
 */
class ItemLevelContentHeaderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ItemLevelContentHeaderBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView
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
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    // The list adapter hands the row its item as the `item` variable (BR.item).
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Other ids return false, telling the caller this variable does not belong here; a
        // non-null value of another type throws on the cast.
        if (variableId != ITEM_VARIABLE_ID) return false
        setItem(variable as LearnItemModel.ContentHeaderItem?)
        return true
    }

    override fun setItem(item: LearnItemModel.ContentHeaderItem?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind.
        if ((dirtyFlags and 0x3L) != 0L) {
            // Copied to a local once so all three adapter calls see the same item even if setItem
            // runs meanwhile; a null item passes a null title and description.
            val item = mItem
            BindingAdapters.setText(headerTitle, item?.title)
            BindingAdapters.setText(headerDescription, item?.description)
            BindingAdapters.setVisibleIfNotNull(headerDescription, item?.description)
        }
    }

    companion object {
        private const val ITEM_VARIABLE_ID = 26
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.header_title, 1)
            sViewsWithIds.put(R.id.header_description, 2)
        }
    }
}
