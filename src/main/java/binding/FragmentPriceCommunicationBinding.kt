/*
 * Binds the price communication dialog to its view model: the details state flow fills the
 * description, and the close and more-about buttons call back into the view model. The flow
 * callback raises bit 0x1 when the details emit, the setter raises 0x2 and invalidateAll sets 0x4.
 * executeBindings takes and clears these bits under the lock and redoes only the blocks their mask
 * hits.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.brabedex.BrabeDexView
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Implementation of app.binding.FragmentPriceCommunicationBinding for fragment_price_communication:
 * slot 0 is the root, 1 the close button, 2 the title, 3 the description, 4 the more-about button.
 * The buttons call the view model; flow slot 0 observes brabeDexDetails, which the description
 * shows once it has come.
 */
class FragmentPriceCommunicationBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentPriceCommunicationBinding(
    bindingComponent,
    root,
    bindings[1] as ImageButton,
    bindings[2] as TextView,
    bindings[3] as TextView,
    bindings[4] as MaterialButton
) {
    /**
     * Guarded by the lock on this binding; init narrows it to 0x4 straight away.
     */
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
            // Assigned, not ORed, since 0x4 already takes in every block.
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
        // Only the details flow in slot 0 is watched; a true return makes the base class schedule
        // the rebind.
        if (localFieldId != 0 || fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    override fun setViewModel(viewModel: BrabeDexView?) {
        mViewModel = viewModel
        markDirty(0x2L)
    }

    /**
     * Raises the bit under the lock, then asks for a rebind, which runs executeBindings later
     * rather than at once.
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
        val viewModel = mViewModel
        // 0x2 (new view model) and 0x4 (full rebind) are part of every mask.
        if ((dirtyFlags and 0x7L) != 0L) {
            val details = viewModel?.brabeDexDetails
            // With no view model the flow is null and slot 0 is cleared.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, details)
            // With no value yet the description keeps its current text; once details arrive, the
            // price, the period in months and the savings percent fill the string's placeholders
            // in that order.
            details?.value?.let {
                description.text = root.context.getString(R.string.price_communication_details, it.price, it.periodMonths, it.savingsPercent)
            }
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            // Both listeners capture the view model read above; without one, both buttons lose
            // their listeners.
            closeButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.close() })
            moreAboutButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.navigateToMoreAboutPriceAndSavings() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Views found by these IDs land in the slots named here, matching the casts in the
            // constructor.
            sViewsWithIds.put(R.id.close_button, 1)
            sViewsWithIds.put(R.id.title, 2)
            sViewsWithIds.put(R.id.description, 3)
            sViewsWithIds.put(R.id.more_about_button, 4)
        }
    }
}
