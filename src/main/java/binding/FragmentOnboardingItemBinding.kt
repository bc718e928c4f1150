/*
 * Binds the onboarding item screen to its view model: the progress bar follows the view model's
 * isLoading flow, and the continue button calls onContinueButtonClicked. Three dirty bits drive
 * executeBindings: 0x1 when the observed loading flow emits, 0x2 when setViewModel runs and 0x4
 * for invalidateAll. Each pass re-registers the flow in observed slot 0 and refreshes the
 * visibility. The click listener is replaced only when the view model bit or the full-invalidate
 * bit is dirty.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import app.onboardingitem.OnboardingItemViewModel
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Implementation of app.binding.FragmentOnboardingItemBinding for fragment_onboarding_item: slot 0
 * is the root, 1 the list, 2 the loading indicator, 3 the button container, 4 the continue button.
 * Observed slot 0 is the view model's loading state.
 */
class FragmentOnboardingItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentOnboardingItemBinding(
    bindingComponent,
    root,
    bindings[1] as RecyclerView,
    bindings[2] as ProgressBar,
    bindings[3] as FrameLayout,
    bindings[4] as MaterialButton
) {
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Construction sets 0x4 here, so the first pass takes both branches of
            // executeBindings.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot 0 is the loading flow; only a whole-value change (fieldId 0) marks it dirty.
        if (localFieldId != 0 || fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Returning true makes the base class schedule the rebind.
        return true
    }

    override fun setViewModel(viewModel: OnboardingItemViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            // Ors in 0x2 so a loading change that is already pending is kept.
            mDirtyFlags = mDirtyFlags or 0x2L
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
        // 0x4 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x7L) != 0L) {
            val isLoading = viewModel?.isLoading
            // Replaces any flow in observed slot 0 with the current one; a null view model drops
            // the observation.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isLoading)
            // safeUnbox turns a null view model or a null value into false.
            BindingAdapters.setVisibleIf(progress, safeUnbox(isLoading?.value))
        }
        // Example: a loading emit alone gives flags 0x1. 0x1 and 0x7 is nonzero, so the visibility
        // updates, but 0x1 and 0x6 is zero, so the listener is left as it was.
        if ((dirtyFlags and 0x6L) != 0L) {
            // A null view model clears the listener; otherwise the listener calls the view model
            // held at this pass.
            continueButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onContinueButtonClicked() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.recycler_view, 1)
            sViewsWithIds.put(R.id.progress, 2)
            sViewsWithIds.put(R.id.button_container, 3)
            sViewsWithIds.put(R.id.continue_button, 4)
        }
    }
}
