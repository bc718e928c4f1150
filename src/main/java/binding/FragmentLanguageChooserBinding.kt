/*
 * Binds the language chooser's next button to its view model. The update-in-progress flow drives
 * the button's loading state, the selected-item flow combines with it to decide whether the button
 * is enabled, and clicks go to onNextButtonClicked. Flow emissions set bits 0x1 and 0x2 through
 * onFieldChange, a new view model sets 0x4 and a full rebind 0x8. executeBindings reruns only the
 * blocks whose mask matches. The list view is exposed but never bound here.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingButtonBinding
import com.application.xeropan.R
import languagechooser.LanguageChooserViewModel

/**
 * Implementation of app.binding.LanguageChooserBinding for fragment_language_chooser: slot 0 is the
 * root, 1 the list, 2 the included next button. Observed slot 0 is the view model's update state,
 * slot 1 its selected item.
 */
class FragmentLanguageChooserBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.LanguageChooserBinding(
    bindingComponent,
    root,
    bindings[1] as RecyclerView,
    bindings[2] as LoadingButtonBinding
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        setContainedBinding(nextButton)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        // A full rebind here also forces one on the included button.
        nextButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return nextButton.hasPendingBindings()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        nextButton.setLifecycleOwner(lifecycleOwner)
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot n marks bit 1 shl n; only a whole-value change (fieldId 0) counts.
        if (localFieldId !in 0..1 || fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        // Returning true makes the base class schedule the rebind.
        return true
    }

    override fun setViewModel(viewModel: LanguageChooserViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            // Bits are swapped out under the lock, so emissions during this pass schedule another
            // pass.
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val viewModel = mViewModel
        // 0x4 is the view model and 0x8 the full rebind; both are part of every mask.
        if ((dirtyFlags and 0xDL) != 0L) {
            val isUpdateInProgress = viewModel?.isUpdateInProgress
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isUpdateInProgress)
            nextButton.setLoading(isUpdateInProgress?.value)
        }
        if ((dirtyFlags and 0xCL) != 0L) {
            nextButton.setOnClick(if (viewModel == null) null else { -> viewModel.onNextButtonClicked() })
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            // The label and visibility never change, so they are set only on a full rebind.
            nextButton.setVisible(true)
            nextButton.button.setText(R.string.language_chooser_next)
        }
        executeBindingsOn(nextButton)
        // Enabled last, after the loading button has applied its own loading state.
        if ((dirtyFlags and 0xFL) != 0L) {
            // Mask 0xF includes both flow bits because either flow changes the result. For
            // example, if an item is selected while an update runs, the button stays disabled.
            // When the update flow emits false, bit 0x1 reruns this block and enables the button.
            val selectedItem = viewModel?.selectedItem
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, selectedItem)
            nextButton.button.isEnabled = selectedItem?.value != null && !safeUnbox(viewModel.isUpdateInProgress.value)
        }
    }

    companion object {
        /**
         * Sized to the three slots; the single loading_button include lands in slot 2 under the
         * root.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(3)
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(0, arrayOf("loading_button"), intArrayOf(2), intArrayOf(R.layout.loading_button))
            sViewsWithIds.put(R.id.recycler_view, 1)
        }
    }
}
