/*
 * Binds the in-app message screen. The view model's inAppMessage flow fills the title, message and
 * button texts and decides whether the second button shows, and the buttons call the view model's
 * click handlers. Every change only sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the bits and reruns just the blocks whose mask they hit.
 * Bit 0x1 is the observed flow, 0x2 a new view model and 0x4 a full rebind, so a flow emission
 * refreshes the texts but leaves the click listeners alone.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.inappmessage.InAppMessageView
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Implementation of app.binding.FragmentInAppMessageBinding for fragment_in_app_message: slot 0 is the
 * root, 1 the title, 2 the message, 3 the primary and 4 the secondary button, showing the
 * message's texts. Flow slot 0 observes inAppMessage.
 */
class FragmentInAppMessageBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentInAppMessageBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as MaterialButton,
    bindings[4] as MaterialButton
) {
    /**
     * Starts with every bit set, but init at once narrows it to the full-rebind bit 0x4 through
     * invalidateAll.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    /**
     * Five slots: the root plus the four views listed in sViewsWithIds, with no included layouts.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Stores the binding on its root under R.id.dataBinding so it can be looked up from the
        // view.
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

    // The view model is set through its setter only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slots 0..0 are the flows read in executeBindings; fieldId 0 is a new value.
        if (fieldId != 0 || localFieldId !in 0 until 1) return false
        markDirty(1L shl localFieldId)
        return true
    }

    override fun setViewModel(viewModel: InAppMessageView?) {
        mViewModel = viewModel
        markDirty(0x2L)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Takes and clears the bits in one locked step, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val viewModel = mViewModel
        // 0x2 (new view model) and 0x4 (full rebind) are part of every mask.
        if ((dirtyFlags and 0x7L) != 0L) {
            val inAppMessage = viewModel?.inAppMessage
            // Ties observed slot 0 to the current flow so its emissions come back through
            // onFieldChange; with no view model it receives null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, inAppMessage)
            // The second button exists only when the message carries two buttons.
            BindingAdapters.setVisibleIf(secondaryButton, (inAppMessage?.value?.buttons?.size ?: 0) > 1)
            val notification = inAppMessage?.value
            title.text = notification?.title
            message.text = notification?.description
            // getOrNull keeps a short button list from throwing: with one button, the secondary
            // text is set to null.
            primaryButton.text = notification?.buttons?.getOrNull(0)?.text
            secondaryButton.text = notification?.buttons?.getOrNull(1)?.text
        }
        // Listeners depend only on which view model is set, so a flow emission (0x1) skips this
        // block.
        if ((dirtyFlags and 0x6L) != 0L) {
            primaryButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onPrimaryButtonClicked() })
            secondaryButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onSecondaryButtonClicked() })
        }
    }

    companion object {
        /**
         * Maps view ids to binding slots for mapBindings; the root is not listed and is read from
         * slot 0 in init.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.message, 2)
            sViewsWithIds.put(R.id.primary_button, 3)
            sViewsWithIds.put(R.id.secondary_button, 4)
        }
    }
}
