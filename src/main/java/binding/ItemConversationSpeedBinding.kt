/*
 * Binds one row of the conversation speed list to a SpeedOption: its title resource, a tick for
 * the selected option and an optional play button. The mapped views go to
 * app.binding.ItemConversationSpeedBinding in that class's parameter order (play button, tick,
 * title), not in slot order. setVariable passes the option to setItem, which stores it in mItem
 * and sets bit 0x1. executeBindings then redraws all three views from it.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import conversation.speed.SpeedOption
import recycler.BindingListAdapter

/**
 * Implementation of app.binding.ItemConversationSpeedBinding for item_conversation_speed: slot 0
 * is the root, 1 the tick, 2 the title, 3 the play button. The row adapter hands the option over
 * as the `item` variable. Internal, like SpeedOption.
 */
internal class ItemConversationSpeedBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ItemConversationSpeedBinding(
    bindingComponent,
    root,
    bindings[3] as ImageView,
    bindings[1] as ImageView,
    bindings[2] as TextView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 is the full rebind; together with 0x1 it makes up the 0x3 mask that
            // executeBindings tests.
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
        // A null option is accepted and clears the row on the next rebind.
        setItem(variable as SpeedOption?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Stores into the superclass's mItem, then ORs in 0x1 under the lock so a pending full rebind
     * is not lost.
     */
    override fun setItem(item: SpeedOption?) {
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
        // A null option clears the title, hides the tick while keeping its space and removes the
        // play button. An option with isSelected true and hasPlayButton false shows the tick only.
        if ((dirtyFlags and 0x3L) != 0L) {
            val option = mItem
            if (option != null) {
                // setText with a resource id resolves the string from the row's own resources.
                title.setText(option.titleStringRes)
            } else {
                title.text = null
            }
            // The tick keeps its space, so the titles stay aligned whichever option is selected.
            selectedIndicator.visibility = if (option?.isSelected == true) View.VISIBLE else View.INVISIBLE
            BindingAdapters.setVisibleIf(playButton, option?.hasPlayButton == true)
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Slots 1 to 3 follow these ids; their order here differs from the argument order of
            // the superclass constructor above.
            sViewsWithIds.put(R.id.selected_indicator, 1)
            sViewsWithIds.put(R.id.title, 2)
            sViewsWithIds.put(R.id.play_button, 3)
        }
    }
}
