/*
 * Shows the text of a user chat message. setItem, or setVariable with the adapter's item id,
 * stores the item, ORs bit 0x1 into the dirty flags and schedules a rebind, while invalidateAll
 * sets the full bit 0x2. executeBindings takes and clears the flags under the lock and rewrites
 * the label when either bit is set, leaving the indicator image untouched.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding.UserMessageBinding
import app.chatbot.UserMessageItem
import com.application.xeropan.R
import recycler.BindingListAdapter

/**
 * Implementation of app.binding.UserMessageBinding for item_chatbot_user_message: slot 0 is the
 * root, 1 the correct answer indicator, 2 the text. The row adapter hands the item over as the
 * `item` variable; the indicator is left to the view holder factory.
 */
class ItemChatbotUserMessageBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : UserMessageBinding(bindingComponent, root, bindings[1] as ImageView, bindings[2] as TextView) {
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
            // The full bit is assigned alone, replacing any pending item bit; either bit makes the
            // next pass write the label.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Other ids return false, so the caller knows this layout does not hold that variable.
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        setItem(variable as UserMessageItem?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setItem(item: UserMessageItem?) {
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
        if ((dirtyFlags and 0x3L) != 0L) {
            // A null item clears the label. Example: invalidateAll alone leaves 0x2, and 0x2 and
            // 0x3 is not 0, so the label is filled from whatever item is stored.
            label.text = mItem?.text
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.correct_answer_indicator, 1)
            sViewsWithIds.put(R.id.label, 2)
        }
    }
}
