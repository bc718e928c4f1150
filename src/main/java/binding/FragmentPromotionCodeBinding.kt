/*
 * Binds the promotion code screen directly on ViewDataBinding, with one observer slot for the
 * button-enabled state flow. Setting viewModel raises 0x2, a flow emission raises 0x1 and
 * invalidateAll sets 0x4. executeBindings takes and clears these bits under the lock, enables the
 * redeem button from the flow and wires its click to the view model.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.promotion.PromotionCodeViewModel
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of fragment_promotion_code, the promotion code screen: slot 0 is the root, 1 the
 * included input field, 2 the redeem button. Flow slot 0 observes whether the button is enabled.
 */
class FragmentPromotionCodeBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout
    /**
     * The included input field gets its own binding here but is never passed to
     * setContainedBinding, so this binding's rebinds and pending checks do not cover it.
     */
    val inputField: InputFieldBinding = InputFieldBinding.bind(bindings[1] as View)
    val redeemButton: MaterialButton = bindings[2] as MaterialButton

    /**
     * The setter stores the value and schedules a rebind through bit 0x2.
     */
    var viewModel: PromotionCodeViewModel? = null
        set(value) {
            field = value
            markDirty(0x2L)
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
            mDirtyFlags = 0x4L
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
        // Slot 0 is the button-enabled flow; fieldId 0 is a new value.
        if (fieldId != 0 || localFieldId != 0) return false
        markDirty(0x1L)
        return true
    }

    /**
     * Raises a bit under the lock, then asks for a rebind that runs executeBindings later.
     */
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
        val viewModel = viewModel
        // 0x2 (new view model) and 0x4 (full rebind) are part of every mask.
        if ((dirtyFlags and 0x7L) != 0L) {
            // observeButtonEnabled is called again on each matching pass and its result is
            // re-registered in slot 0, so the slot follows whatever flow the current view model
            // returns.
            val isButtonEnabled = viewModel?.observeButtonEnabled()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isButtonEnabled)
            // safeUnbox yields false for a missing flow or value, so the button stays disabled
            // until the flow reports true.
            redeemButton.isEnabled = safeUnbox(isButtonEnabled?.value)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            // Only a new view model or a full rebind rewires the click; with no view model the
            // listener is removed.
            redeemButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onRedeemCodeButtonClicked() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.input_field, 1)
            sViewsWithIds.put(R.id.redeem_button, 2)
        }
    }
}
