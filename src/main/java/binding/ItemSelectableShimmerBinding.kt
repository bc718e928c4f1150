/*
 * Binds the shimmer placeholder row: it exposes the placeholder view and keeps the
 * ShimmerFrameLayout root, but binds no data. mapBindings fills slot 0 from the root's tag and
 * slot 1 from the placeholder id, and the invalidateAll call in init marks a pass that only clears
 * the dirty flag.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Binding of item_selectable_shimmer, the shimmering placeholder of a row while it loads.
 */
class ItemSelectableShimmerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Typed only as View; a layout without shimmer_placeholder leaves slot 1 null, and this cast
     * throws during construction.
     */
    val shimmerPlaceholder: View = bindings[1] as View

    private var mDirtyFlags = -1L
    private val mboundView0: ShimmerFrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
    )

    init {
        // The root of item_selectable_shimmer must be a ShimmerFrameLayout, or this cast throws.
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

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // This layout has no variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.shimmer_placeholder, 1)
        }
    }
}
