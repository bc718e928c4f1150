/*
 * Binds the terms and conditions screen. Five view model flows set the checked state of five
 * included titled checkboxes, a sixth flow enables the continue button, and the view model
 * receives the continue click. Flow changes set bits 0x1 to 0x20 by slot, the viewModel property
 * sets 0x40 and invalidateAll sets 0x80. executeBindings takes and clears these bits, refreshes
 * only the parts whose bits are set, then runs each checkbox's own bindings. The checkboxes are
 * contained bindings reached through the checkboxes list, so invalidation, pending checks and the
 * lifecycle owner are passed to each.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import app.onboarding.terms.TermsAndConditionsViewModel
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of fragment_terms_and_conditions; the terms screen imports this class itself. Slot 0 is
 * the root, 1 the continue button, 2 to 6 the included checkboxes. Observed slots 0 to 5 are the
 * view model's flows: terms, privacy policy, marketing, analytical, agree-all, and whether
 * continuing is allowed. The screen forwards the checkbox clicks and writes the linked titles.
 */
class FragmentTermsAndConditionsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 6) {
    /**
     * Enabled from flow slot 5, with its click listener coming from the view model.
     */
    val continueButton: MaterialButton = bindings[1] as MaterialButton
    val termAndCondition: TitledCheckboxBinding = bindings[2] as TitledCheckboxBinding
    val privacyPolicy: TitledCheckboxBinding = bindings[3] as TitledCheckboxBinding
    val marketingConsent: TitledCheckboxBinding = bindings[4] as TitledCheckboxBinding
    val dataProcessing: TitledCheckboxBinding = bindings[5] as TitledCheckboxBinding
    val ageConsent: TitledCheckboxBinding = bindings[6] as TitledCheckboxBinding

    var viewModel: TermsAndConditionsViewModel? = null
        set(value) {
            field = value
            markDirty(0x40L)
        }

    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout
    /**
     * Order matters: position n here is include slot n+2 and flow slot n in executeBindings. It is
     * declared above init because Kotlin runs initializers from the top down and init uses this
     * list.
     */
    private val checkboxes = listOf(termAndCondition, privacyPolicy, marketingConsent, dataProcessing, ageConsent)

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        checkboxes.forEach { setContainedBinding(it) }
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x80 alone is enough, since every mask in executeBindings includes it.
            mDirtyFlags = 0x80L
        }
        checkboxes.forEach { it.invalidateAll() }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Pending work in any checkbox counts as pending here.
        return checkboxes.any { it.hasPendingBindings() }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        checkboxes.forEach { it.setLifecycleOwner(lifecycleOwner) }
    }

    // The variables are set through their properties only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot n marks bit 1 shl n; only a whole-value change (fieldId 0) counts.
        if (localFieldId !in 0..5 || fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    /**
     * Used by the viewModel setter. Flow changes go through onFieldChange instead, where returning
     * true has the library schedule the rebind.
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
        // Read once so every branch of this pass uses the same view model.
        val viewModel = viewModel
        // 0x40 is the view model and 0x80 the full rebind; both are part of every mask.
        val flows = listOf(
            viewModel?.observeTermsAndConditionState() to termAndCondition,
            viewModel?.observePrivacyPolicyState() to privacyPolicy,
            viewModel?.observeMarketingConsentState() to marketingConsent,
            viewModel?.observeAnalyticalConsentState() to dataProcessing,
            viewModel?.observeAgreeAllState() to ageConsent,
        )
        // Each flow is paired with the checkbox at the same list position. Example: the marketing
        // flow emits and sets bit 1 shl 2 = 0x4. The mask for slot 2 is 0xC4, so only the
        // marketing checkbox is re-registered and updated, while 0x40 or 0x80 refresh all five.
        flows.forEachIndexed { slot, (flow, checkbox) ->
            if ((dirtyFlags and (0xC0L or (1L shl slot))) != 0L) {
                // Moves the observer to the current view model's flow. A null flow leaves the slot
                // unobserved, and checked becomes null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, slot, flow)
                checkbox.checked = flow?.value
            }
        }
        // 0xE0 is slot 5's bit 0x20 plus the view model and full-rebind bits.
        if ((dirtyFlags and 0xE0L) != 0L) {
            val canContinue = viewModel?.observeIsContinueEnabled()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, canContinue)
            // safeUnbox turns a null value, as when there is no view model, into false, so the
            // button is disabled.
            continueButton.isEnabled = safeUnbox(canContinue?.value)
        }
        if ((dirtyFlags and 0xC0L) != 0L) {
            // Depends only on the view model, so flow emissions leave the listener alone. A null
            // view model clears it.
            continueButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onContinueClicked() })
        }
        // The terms and privacy policy titles carry links, so the screen writes them itself.
        if ((dirtyFlags and 0x80L) != 0L) {
            // These strings are fixed, so only the full rebind (0x80) writes them; a new view
            // model does not rewrite them.
            val context = root.context
            marketingConsent.label = context.getString(R.string.consent_marketing)
            dataProcessing.label = context.getString(R.string.consent_data_processing)
            ageConsent.label = context.getString(R.string.consent_age)
        }
        // Runs on every pass, so checkbox bindings made dirty by the checked or label writes apply
        // now.
        checkboxes.forEach { executeBindingsOn(it) }
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(7)
        private val sViewsWithIds = SparseIntArray()

        init {
            // All five includes sit in view 0 and use the same titled_checkbox layout, taking
            // slots 2 to 6.
            sIncludes.setIncludes(
                0,
                Array(5) { "titled_checkbox" },
                intArrayOf(2, 3, 4, 5, 6),
                IntArray(5) { R.layout.titled_checkbox }
            )
            sViewsWithIds.put(R.id.continue_button, 1)
        }
    }
}
