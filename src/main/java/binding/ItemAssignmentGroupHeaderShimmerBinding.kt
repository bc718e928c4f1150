/*
 * Binds a shimmer loading row that has no variables, so all of its work is bookkeeping.
 * Construction maps the single root view, tags the root with this binding and marks it dirty. Each
 * later rebind only clears the dirty bits.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Implementation of app.binding.ItemAssignmentGroupHeaderShimmerBinding for item_assignment_group_header_shimmer: slot 0 is the root.
 */
class ItemAssignmentGroupHeaderShimmerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ItemAssignmentGroupHeaderShimmerBinding(
    bindingComponent,
    root
) {
    /**
     * Starts with every bit set; invalidateAll in the init block then narrows it to the single
     * full-rebind bit 0x1.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: ShimmerFrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
    )

    init {
        mboundView0 = bindings[0] as ShimmerFrameLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        requestRebind()
    }

    /**
     * Stays true from construction until executeBindings has cleared the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    // This layout has no variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Nothing is bound here; clearing the bits is the only thing that makes hasPendingBindings
     * turn false.
     */
    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }
}
