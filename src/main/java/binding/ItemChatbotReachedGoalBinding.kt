/*
 * Shows the reached-goal text of a chatbot row. setItem, or setVariable with the adapter's item
 * id, stores the item, ORs bit 0x1 into the dirty flags and schedules a rebind, while
 * invalidateAll sets the full bit 0x2. executeBindings copies the description when either bit is
 * set. The three goal frames are only looked up through sViewsWithIds and are never written here.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding.ReachedGoalBinding
import app.chatbot.ReachedGoalItem
import com.application.xeropan.R
import recycler.BindingListAdapter

/**
 * Implementation of app.binding.ReachedGoalBinding for item_chatbot_reached_goal: slot 0 is the
 * root, 1 to 3 the goal frames, 4 the description. The row adapter hands the item over as the
 * `item` variable; the frames are left to the view holder factory.
 */
class ItemChatbotReachedGoalBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ReachedGoalBinding(
    bindingComponent,
    root,
    bindings[4] as TextView,
    bindings[1] as ImageView,
    bindings[2] as ImageView,
    bindings[3] as ImageView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        // A non-null value that is not a ReachedGoalItem fails the cast rather than being ignored.
        setItem(variable as ReachedGoalItem?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setItem(item: ReachedGoalItem?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Taking and clearing the flags under one lock means a setItem during this pass sets bits
        // again and gets its own rebind.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            // A null item clears the description. Example: after setItem the flags hold 0x1, and
            // 0x1 and 0x3 is not 0, so the text is rewritten.
            description.text = mItem?.reachedGoalDescription
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Slots follow the ids, not the order of the superclass arguments: description is
            // passed first but lives in slot 4.
            sViewsWithIds.put(R.id.goal_frame_1, 1)
            sViewsWithIds.put(R.id.goal_frame_2, 2)
            sViewsWithIds.put(R.id.goal_frame_3, 3)
            sViewsWithIds.put(R.id.description, 4)
        }
    }
}
