/*
 * Binds the update prompt. Two view model flows set the message and the primary button's label,
 * and the button's clicks go to the view model. Flow changes set bit 0x1 or 0x2, the viewModel
 * property sets 0x4 and invalidateAll sets 0x8, each with a rebind request. executeBindings takes
 * and clears the flags and refreshes only the parts whose bits are set.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.updateversion.UpdateVersionViewModel
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of fragment_update_version, the screen asking for an app update: slot 0 is the root, 1
 * the message, 2 the primary button. Flow slot 0 observes the message, 1 the button's label.
 */
class FragmentUpdateVersionBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 2) {
    /**
     * All bits are set until invalidateAll in init leaves only 0x8.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout
    /**
     * Read from the array that mapBindings built with sViewsWithIds.
     */
    val message = bindings[1] as TextView
    val primaryButton = bindings[2] as MaterialButton
    var viewModel: UpdateVersionViewModel? = null
        set(value) {
            field = value
            markDirty(0x4L)
        }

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
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The view model is set through its property only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slots 0..1 are the flows read in executeBindings; fieldId 0 is a new value.
        if (fieldId != 0 || localFieldId !in 0 until 2) return false
        // Example: slot 1 changes, so bit 1 shl 1 = 0x2 is set and the next pass refreshes only
        // the button label.
        markDirty(1L shl localFieldId)
        return true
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
        // Read once so all three branches use the same view model.
        val viewModel = viewModel
        // 0x4 (new view model) and 0x8 (full rebind) are part of every mask.
        if ((dirtyFlags and 0xdL) != 0L) {
            // Points slot 0 at the current view model's message flow. With no view model the
            // observation ends and the text becomes null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel?.message)
            message.text = viewModel?.message?.value
        }
        // 0xe is the label bit 0x2 plus the view model and full-rebind bits.
        if ((dirtyFlags and 0xeL) != 0L) {
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModel?.primaryButtonLabel)
            primaryButton.text = viewModel?.primaryButtonLabel?.value
        }
        // Only a new view model or a full rebind replaces the listener; a null view model clears
        // it.
        if ((dirtyFlags and 0xcL) != 0L) {
            primaryButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onPrimaryButtonClicked() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Slot 0 is the root.
            sViewsWithIds.put(R.id.message, 1)
            sViewsWithIds.put(R.id.primary_button, 2)
        }
    }
}
