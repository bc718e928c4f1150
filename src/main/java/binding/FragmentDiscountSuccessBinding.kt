/*
 * Binds the discount success screen: the continue button calls the view model, and an included
 * coupon binding is rebound together with this one. Construction maps five slots, with the coupon
 * taken from the include table into slot 4 inside the root. init registers the coupon as contained
 * and marks a full rebind. Invalidation, pending checks and the lifecycle owner are all passed on
 * to the coupon, and every executeBindings pass runs the coupon's bindings after its own.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import bindings.DiscountCouponBinding
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton
import discount.DiscountSuccessViewModel

/**
 * Implementation of bindings.DiscountSuccessBinding for fragment_discount_success: slot 0 is the root,
 * 1 the title, 2 the description, 3 the continue button, 4 the included coupon. The continue
 * button calls the view model.
 */
class FragmentDiscountSuccessBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : bindings.DiscountSuccessBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as MaterialButton,
    bindings[4] as DiscountCouponBinding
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
        // Makes the coupon a child of this binding, so its rebind requests are served by this
        // binding's pass.
        setContainedBinding(coupon)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        // The coupon is invalidated too, so a full rebind also redoes everything inside it.
        coupon.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // This binding's flags are checked under its own lock. The coupon keeps its own lock,
            // so it is asked outside this one.
            if (mDirtyFlags != 0L) return true
        }
        return coupon.hasPendingBindings()
    }

    // The view model is set through its setter only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setViewModel(viewModel: DiscountSuccessViewModel?) {
        mViewModel = viewModel
        markDirty(0x1L)
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Gives the coupon the same owner, so it can observe any lifecycle-aware data it binds.
        coupon.setLifecycleOwner(lifecycleOwner)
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
        // Read once, so the listener captures a single view model for this pass.
        val viewModel = mViewModel
        // 0x1 (new view model) and 0x2 (full rebind) are part of every mask.
        if ((dirtyFlags and 0x3L) != 0L) {
            // A null view model removes the listener, so taps do nothing until a view model is
            // set.
            continueButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onContinueButtonClicked() })
        }
        // Runs on every pass whatever flags were set, after the listener step, so the coupon's own
        // pending changes are applied too.
        executeBindingsOn(coupon)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(5)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The coupon is included inside slot 0 and lands in slot 4, while the ids below fill
            // slots 1 to 3.
            sIncludes.setIncludes(0, arrayOf("discount_coupon"), intArrayOf(4), intArrayOf(R.layout.discount_coupon))
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.description, 2)
            sViewsWithIds.put(R.id.continue_button, 3)
        }
    }
}
