/*
 * Supplies ShimmerImageBinding with the shimmer frame from slot 1 and the image view from slot 2,
 * both found by id under a root frame. There are no variables or expressions. The dirty bit only
 * keeps the first pass pending until executeBindings clears it.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Implementation of databinding.ShimmerImageBinding for image_with_shimmer: slot 0 is the root, 1
 * the shimmer, 2 the image. Nothing is bound; the screens load the image.
 */
class ImageWithShimmerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : databinding.ShimmerImageBinding(
    bindingComponent,
    root,
    bindings[1] as ShimmerFrameLayout,
    bindings[2] as ImageView
) {
    /**
     * 0x1 is the full rebind bit, the only one set.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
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

    /**
     * There are no variables, so every id is refused.
     */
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
            // The parent constructor casts slot 1 to ShimmerFrameLayout and slot 2 to ImageView,
            // so other view types under these ids throw at construction.
            sViewsWithIds.put(R.id.shimmer_layout, 1)
            sViewsWithIds.put(R.id.image, 2)
        }
    }
}
