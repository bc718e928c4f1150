/*
 * Drives the institutional login screen from its view model's state flows. The current step
 * supplies the title, description and button labels, the loading and enabled flows control the
 * primary included loading button, and the view model's click handlers are wired to both buttons.
 * Flow emissions reach onFieldChange as slots 0 to 3 and set bits 0x1 to 0x8; a new view model
 * sets 0x10 and a full rebind 0x20. executeBindings reruns only the blocks whose mask matches. It
 * then lets the two included button bindings apply their own state before setting the primary
 * button's enabled state.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import app.binding.LoadingButtonBinding
import app.core.model.ButtonStyle
import com.application.xeropan.R
import institutionallogin.InstitutionalLoginViewModel

/**
 * Implementation of app.binding.FragmentInstitutionalLoginBinding for fragment_institutional_login:
 * slot 0 is the root, 1 the title, 2 the description, 3 and 4 the included buttons. Observed slots
 * 0 to 3 are the view model's step, loading state, primary label parameter and primary enabled
 * state.
 */
class FragmentInstitutionalLoginBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentInstitutionalLoginBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as LoadingButtonBinding,
    bindings[4] as LoadingButtonBinding
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Registers the included bindings as children so they are bound along with this one.
        setContainedBinding(primaryButton)
        setContainedBinding(secondaryButton)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The full-rebind bit replaces any pending bits, since every block's mask includes
            // 0x20.
            mDirtyFlags = 0x20L
        }
        // Also forces a full rebind of both included buttons so they redo all of their own
        // bindings.
        primaryButton.invalidateAll()
        secondaryButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return primaryButton.hasPendingBindings() || secondaryButton.hasPendingBindings()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        // Forwarded so the included bindings observe their own data under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner)
        primaryButton.setLifecycleOwner(lifecycleOwner)
        secondaryButton.setLifecycleOwner(lifecycleOwner)
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot n marks bit 1 shl n; only a whole-value change (fieldId 0) counts.
        if (localFieldId !in 0..3 || fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        // Returning true lets the base class request the rebind, which is why requestRebind is not
        // called here.
        return true
    }

    override fun setViewModel(viewModel: InstitutionalLoginViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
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
        // 0x10 is the view model and 0x20 the full rebind; both are part of every mask.
        if ((dirtyFlags and 0x35L) != 0L) {
            // Mask 0x35 includes both the step (0x1) and the label parameter (0x4) flows, because
            // both feed the texts.
            val stepFlow = viewModel?.getStep()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stepFlow)
            val labelParamFlow = viewModel?.primaryButtonLabelParam
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, labelParamFlow)
            val step = stepFlow?.value
            // A null step leaves the title, description and labels as they were.
            if (step != null) {
                val context = root.context
                titleText.setText(step.titleRes)
                // A literal description wins over the resource; with neither, the text is cleared.
                descriptionText.text = step.description ?: step.descriptionRes?.let { context.getString(it) }
                // The verification step's label shows the countdown through its format argument.
                primaryButton.button.text = context.getString(step.primaryButtonLabel, labelParamFlow?.value)
                secondaryButton.setVisible(step.secondaryButtonLabel != null)
                // Without a secondary label the button is hidden and keeps its old text.
                step.secondaryButtonLabel?.let { secondaryButton.button.setText(it) }
            }
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            val isLoading = viewModel?.isLoading
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isLoading)
            primaryButton.setLoading(isLoading?.value)
        }
        if ((dirtyFlags and 0x30L) != 0L) {
            primaryButton.setOnClick(if (viewModel == null) null else { -> viewModel.onPrimaryButtonClicked() })
            secondaryButton.setOnClick(if (viewModel == null) null else { -> viewModel.onSecondaryButtonClicked() })
        }
        if ((dirtyFlags and 0x20L) != 0L) {
            // Static setup, done only on a full rebind.
            primaryButton.setVisible(true)
            secondaryButton.setButtonStyle(ButtonStyle.SECONDARY)
        }
        executeBindingsOn(primaryButton)
        executeBindingsOn(secondaryButton)
        // Enabled last, after the loading button has applied its own loading state.
        if ((dirtyFlags and 0x3AL) != 0L) {
            val enabled = viewModel?.isPrimaryButtonEnabled
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, enabled)
            // Enabled only when the enabled flow holds true and loading is not true; safeUnbox
            // turns null into false. For example, enabled true while loading is true gives false.
            // Mask 0x3A includes the loading bit 0x2, so finishing the load reruns this and
            // re-enables the button.
            primaryButton.button.isEnabled = safeUnbox(enabled?.value) && !safeUnbox(viewModel?.isLoading?.value)
        }
    }

    companion object {
        /**
         * Sized to the five binding slots; index 0 in setIncludes places both includes directly
         * under the root.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(5)
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(
                0,
                arrayOf("loading_button", "loading_button"),
                intArrayOf(3, 4),
                intArrayOf(R.layout.loading_button, R.layout.loading_button)
            )
            sViewsWithIds.put(R.id.title_text, 1)
            sViewsWithIds.put(R.id.description_text, 2)
        }
    }
}
