/*
 * Binds one cell of the expression category grid to an ExpressionCategoryItem.Category. The
 * adapter's setVariable goes through setItem, which stores the item and sets bit 0x1. The next
 * executeBindings reads the item's category to set its name and a pluralized count. invalidateAll
 * sets bit 0x2 instead, so both a new item and a full rebind pass the 0x3 mask.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import expression.category.ExpressionCategoryItem
import recycler.BindingListAdapter

/**
 * Binding of item_expression_category, one cell of the expression category grid: slot 0 is the
 * root, 1 the category's name, 2 how many expressions it holds.
 */
class ItemExpressionCategoryBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val categoryName: TextView = bindings[1] as TextView
    val categoryCount: TextView = bindings[2] as TextView
    private var mItem: ExpressionCategoryItem.Category? = null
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

    /**
     * The list adapter sets the cell's item under the item variable id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        // A null item is accepted and clears both texts on the next rebind.
        setItem(variable as ExpressionCategoryItem.Category?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    fun setItem(item: ExpressionCategoryItem.Category?) {
        mItem = item
        synchronized(this) {
            // ORs the bit in under the lock, so a pending 0x2 from invalidateAll survives.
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
            // Reads the nested category; with no item, both texts become null.
            val category = mItem?.category
            categoryName.text = category?.name
            categoryCount.text = if (category == null) null else {
                // getQuantityString picks the plural form from the first count and formats the
                // second into it. In English, a count of 1 selects the "one" form and 5 selects
                // the "other" form, and each shows the number.
                categoryCount.resources.getQuantityString(R.plurals.expression_category_count, category.count, category.count)
            }
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // The root is slot 0, so the name and count views take slots 1 and 2 and mapBindings
            // is asked for 3.
            sViewsWithIds.put(R.id.category_name, 1)
            sViewsWithIds.put(R.id.category_count, 2)
        }
    }
}
