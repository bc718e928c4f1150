/*
 * Binds the sales screen to its view model: three state flows fill the offer texts and call to
 * action, show the progress indicator and show the restore button. Five buttons call back into the
 * view model, and an included shimmer covers the texts until the offer arrives. Flow emissions
 * raise 0x1, 0x2 or 0x4 by slot, a new view model raises 0x8 and invalidateAll sets 0x10.
 * executeBindings clears the bits under the lock, redoes the matching blocks and then runs the
 * shimmer's own bindings, which invalidateAll, hasPendingBindings and setLifecycleOwner also
 * reach.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import app.binding.SalesTextShimmerBinding
import billing.sales.impl.SalesViewModel
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Implementation of app.binding.FragmentSalesBinding for fragment_sales: slot 0 is the root, 1 the
 * close button, 2-4 the title, description and trial text, 5 the call to action, 6 restore
 * purchase, 7-8 the legal links, 9 the progress indicator, 10 the included text shimmer. Flow
 * slots 0-2 observe salesInfo, isLoading and isRestorePurchaseAvailable.
 */
class FragmentSalesBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentSalesBinding(
    bindingComponent,
    root,
    bindings[1] as ImageButton,
    bindings[2] as TextView,
    bindings[3] as TextView,
    bindings[4] as TextView,
    bindings[5] as MaterialButton,
    bindings[6] as MaterialButton,
    bindings[7] as MaterialButton,
    bindings[8] as MaterialButton,
    bindings[9] as ProgressBar,
    bindings[10] as SalesTextShimmerBinding
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Makes this binding the shimmer's container, so the shimmer's rebinds go through this
        // one.
        setContainedBinding(textShimmer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: 0x10 is in every mask, so it alone reruns all blocks.
            mDirtyFlags = 0x10L
        }
        textShimmer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // A pending shimmer pass also counts as pending here.
        return textShimmer.hasPendingBindings()
    }

    // The view model is set through its setter only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slots 0..2 are the flows read in executeBindings; fieldId 0 is a new value.
        if (fieldId != 0 || localFieldId !in 0 until 3) return false
        // Slot 0 gives 0x1, slot 1 gives 0x2 and slot 2 gives 0x4, matching the flow masks below.
        markDirty(1L shl localFieldId)
        return true
    }

    override fun setViewModel(viewModel: SalesViewModel?) {
        mViewModel = viewModel
        markDirty(0x8L)
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Keeps the shimmer on the same lifecycle owner as this binding.
        textShimmer.setLifecycleOwner(lifecycleOwner)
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
        // 0x8 (new view model) and 0x10 (full rebind) are part of every mask.
        if ((dirtyFlags and 0x19L) != 0L) {
            // Mask 0x19 is the salesInfo bit 0x1 plus the common bits, so an isLoading emission
            // (0x2) leaves the texts alone.
            val salesInfo = viewModel?.salesInfo
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, salesInfo)
            val info = salesInfo?.value
            BindingAdapters.setText(title, info?.title)
            BindingAdapters.setText(description, info?.description)
            BindingAdapters.setText(trialText, info?.trialText)
            // The trial text shows only when the offer has one.
            BindingAdapters.setVisibleIfNotNull(trialText, info?.trialText)
            BindingAdapters.setText(ctaButton, info?.ctaTitle)
            // The call to action's visibility is keyed on the whole offer, not on its title.
            BindingAdapters.setVisibleIfNotNull(ctaButton, info)
            // The shimmer stands in for the texts until the offer has loaded.
            BindingAdapters.setVisibleIf(textShimmer.root, info == null)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            val isLoading = viewModel?.isLoading
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isLoading)
            // With no view model or value, safeUnbox gives false and the indicator hides.
            BindingAdapters.setVisibleIf(progress, safeUnbox(isLoading?.value))
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            // Mask 0x1c is the restore bit 0x4 plus the common bits; registering in slot 2 routes
            // this flow's emissions back as 0x4.
            val isRestorePurchaseAvailable = viewModel?.isRestorePurchaseAvailable
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, isRestorePurchaseAvailable)
            BindingAdapters.setVisibleIf(restorePurchaseButton, safeUnbox(isRestorePurchaseAvailable?.value))
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            // Mask 0x18 fires only for a new view model or a full rebind; with no view model all
            // five listeners are removed.
            closeButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onCloseClicked() })
            ctaButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onBecomeProButtonClicked() })
            restorePurchaseButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onRestorePurchaseButtonClicked() })
            termsButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onTermsClicked() })
            privacyPolicyButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onPrivacyPolicyClicked() })
        }
        // Runs the pending shimmer bindings in the same pass, after the shimmer root's visibility
        // was set above.
        executeBindingsOn(textShimmer)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(11)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The include sits in the root (slot 0) and its binding takes slot 10, so mapBindings
            // needs all eleven slots.
            sIncludes.setIncludes(0, arrayOf("sales_text_shimmer"), intArrayOf(10), intArrayOf(R.layout.sales_text_shimmer))
            sViewsWithIds.put(R.id.close_button, 1)
            sViewsWithIds.put(R.id.title, 2)
            sViewsWithIds.put(R.id.description, 3)
            sViewsWithIds.put(R.id.trial_text, 4)
            sViewsWithIds.put(R.id.cta_button, 5)
            sViewsWithIds.put(R.id.restore_purchase_button, 6)
            sViewsWithIds.put(R.id.terms_button, 7)
            sViewsWithIds.put(R.id.privacy_policy_button, 8)
            sViewsWithIds.put(R.id.progress, 9)
        }
    }
}
