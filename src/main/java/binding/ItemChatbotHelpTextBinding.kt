/*
 * Binds a chatbot help option to its label and its tap. The view model (bit 0x1) and the help item
 * (bit 0x2) each have a setter that stores the value, ORs its bit into the dirty flags and
 * schedules a rebind, while invalidateAll sets the full bit 0x4. executeBindings takes and clears
 * the flags under the lock and updates the text and the click listener only where their inputs
 * changed.
 */
package binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding.HelpBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatItem
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotView
import recycler.BindingListAdapter

/**
 * Implementation of app.binding.HelpBinding for item_chatbot_help_text: the root (slot 0) is the
 * label. It shows the help option's text, and a tap answers with that option.
 */
class ItemChatbotHelpTextBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : HelpBinding(bindingComponent, root, bindings[0] as TextView) {
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
    )

    init {
        helpLabel.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Only the adapter's item id is accepted; the view model comes in through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BindingListAdapter.ITEM_VARIABLE_ID) return false
        setItem(variable as ChatItem.Help?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setViewModel(viewModel: ChatbotView?) {
        mViewModel = viewModel
        markDirty(0x1L)
    }

    override fun setItem(item: ChatItem.Help?) {
        mItem = item
        markDirty(0x2L)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val viewModel = mViewModel
        // Both values are read once per pass, so the text and the listener see the same item.
        val option = mItem?.message
        // Example: setViewModel alone leaves 0x1, and 0x1 and 0x6 is 0, so the text is kept while
        // the listener below is rebuilt.
        if ((dirtyFlags and 0x6L) != 0L) {
            helpLabel.text = option?.text
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // With no view model or no option the listener is removed; a tap passes the option and
            // false to onOptionClicked.
            helpLabel.setOnClickListener(
                if (viewModel == null || option == null) null
                else View.OnClickListener { viewModel.onOptionClicked(option, false) }
            )
        }
    }
}
