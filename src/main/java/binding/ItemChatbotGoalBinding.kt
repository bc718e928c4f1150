/*
 * Shows one chatbot goal as a text row that gains a green check mark once the goal is selected.
 * setItem, or setVariable with the adapter's item id, stores the goal, ORs bit 0x1 into the dirty
 * flags and schedules a rebind. executeBindings applies the text and the icon together when that
 * bit or the full-rebind bit 0x2 is set.
 */
package binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotGoal
import recycler.BindingListAdapter

/**
 * Binding of item_chatbot_goal: one goal of the conversation, ticked once reached. The root (slot
 * 0) is the text; the row adapter hands the goal over as the `item` variable.
 */
class ItemChatbotGoalBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val goalText: TextView = bindings[0] as TextView
    private var mItem: ChatbotGoal? = null
    /**
     * All bits start set; invalidateAll in the init block narrows them to 0x2.
     */
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
    )

    init {
        goalText.setTag(null)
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Ids other than the adapter's item id are refused with false.
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        setItem(variable as ChatbotGoal?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    fun setItem(item: ChatbotGoal?) {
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
            val goal = mItem
            goalText.text = goal?.text
            // A resource id of 0 clears the start drawable, so a reused row loses an earlier check
            // mark. Example: isSelected true puts the checkmark at the start, while false or a
            // null goal leaves no drawable.
            goalText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (goal?.isSelected == true) R.drawable.ic_correct_green_checkmark else 0, 0, 0, 0
            )
        }
    }
}
