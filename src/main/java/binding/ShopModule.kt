/*
 * Binds one row of the expression list. BindingListAdapter hands the row's
 * ExpressionListItem.Expression to setVariable, and setItem stores it in mItem and marks bit 0x1.
 * executeBindings later writes the expression text and the favourite star. Bit 0x2 stands for a
 * full rebind and is set by invalidateAll during construction, so a fresh row is filled even
 * before an item arrives.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding.ItemExpressionBinding
import com.application.xeropan.R
import listitems.ExpressionListItem
import recycler.BindingListAdapter

/**
 * Implementation of app.binding.ItemExpressionBinding for item_expression: slot 0 is the root, 1
 * the expression text, 2 the favourite button.
 */
class ShopModule private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemExpressionBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as ImageButton
) {
    private var mDirtyFlags = -1L
    private val mboundView0: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as ConstraintLayout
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
     * The list adapter sets the row's item under the item variable id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id is refused with false, so the caller can tell the variable does not belong
        // to this layout; a value of another type under this id fails the cast.
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        setItem(variable as ExpressionListItem.Expression?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setItem(item: ExpressionListItem.Expression?) {
        // The item is written before the flag is raised, so the bind that the flag schedules reads
        // the new item.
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
            val expression = mItem?.expression
            expressionText.text = expression?.expression
            // A null item or null expression counts as not favourite: a null row clears the text,
            // deselects the button and shows btn_star_big_off.
            val favourite = expression?.isFavourite == true
            favouriteButton.isSelected = favourite
            favouriteButton.setImageResource(
                if (favourite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.expression_text, 1)
            sViewsWithIds.put(R.id.favourite_button, 2)
        }
    }
}
