/*
 * Binds the pro details screen to its view model: two Boolean state flows drive the restore
 * button's visibility and enabled state and the progress indicator, and the toolbar and buttons
 * call back into the view model. Flow emissions raise 0x1 or 0x2, a new view model raises 0x4 and
 * invalidateAll sets 0x8. executeBindings takes and clears these bits under the lock and redoes
 * only the blocks their mask hits.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.settings.proDetails.ProDetailsViewModel
import com.application.xeropan.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/**
 * Implementation of app.binding.FragmentProDetailsBinding for fragment_pro_details: slot 0 is the root,
 * 1 the toolbar, 2 the description, 3 manage purchase, 4 restore purchase, 5 the progress
 * indicator. Flow slots 0-1 observe isRestorePurchaseAvailable and isLoading.
 */
class FragmentProDetailsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentProDetailsBinding(
    bindingComponent,
    root,
    bindings[1] as MaterialToolbar,
    bindings[2] as TextView,
    bindings[3] as MaterialButton,
    bindings[4] as MaterialButton,
    bindings[5] as ProgressBar
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: 0x8 is in every mask, so it alone reruns everything.
            mDirtyFlags = 0x8L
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
        // Slots 0..1 are the flows read in executeBindings; fieldId 0 is a new value.
        if (fieldId != 0 || localFieldId !in 0 until 2) return false
        // Maps a slot to its bit: slot 0 gives 0x1 and slot 1 gives 0x2.
        markDirty(1L shl localFieldId)
        return true
    }

    override fun setViewModel(viewModel: ProDetailsViewModel?) {
        mViewModel = viewModel
        markDirty(0x4L)
    }

    /**
     * Raises the bit under the lock, then asks for a rebind, which runs executeBindings later.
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
        // 0x4 (new view model) and 0x8 (full rebind) are part of every mask.
        if ((dirtyFlags and 0xdL) != 0L) {
            // Mask 0xd is 0x1 plus the two common bits, so a loading emission (0x2) skips this
            // block.
            val isRestorePurchaseAvailable = viewModel?.isRestorePurchaseAvailable
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isRestorePurchaseAvailable)
            // safeUnbox turns a missing flow or value into false, so the button stays hidden until
            // the flow reports true.
            BindingAdapters.setVisibleIf(restorePurchaseButton, safeUnbox(isRestorePurchaseAvailable?.value))
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            // Mask 0xe is 0x2 plus the common bits; registering in slot 1 routes this flow's
            // emissions back as bit 0x2.
            val isLoading = viewModel?.isLoading
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isLoading)
            val loading = safeUnbox(isLoading?.value)
            BindingAdapters.setVisibleIf(progress, loading)
            // Example: while loading is true the progress shows and restore is disabled; with no
            // view model, loading unboxes to false and the button is enabled.
            restorePurchaseButton.isEnabled = !loading
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            // Mask 0xc fires only for a new view model or a full rebind; with no view model all
            // three listeners are removed.
            managePurchaseButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onManagePurchaseButtonClicked() })
            restorePurchaseButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onRestorePurchaseButtonClicked() })
            toolbar.setNavigationOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onBackClicked() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 1)
            sViewsWithIds.put(R.id.description, 2)
            sViewsWithIds.put(R.id.manage_purchase_button, 3)
            sViewsWithIds.put(R.id.restore_purchase_button, 4)
            sViewsWithIds.put(R.id.progress, 5)
        }
    }
}
