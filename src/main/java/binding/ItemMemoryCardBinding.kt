/*
 * Wraps a memory game card for databinding.MemoryCardBinding: an included shimmer image in slot 1
 * and the word in slot 2, both handed to the superclass constructor. It binds no data itself but
 * keeps the included ShimmerImageBinding in step. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are all passed on to it, and executeBindings runs the child's pending bindings
 * right after clearing its own flags.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.application.xeropan.R
import databinding.MemoryCardBinding
import databinding.ShimmerImageBinding

/**
 * Implementation of databinding.MemoryCardBinding for item_memory_card: slot 0 is the root, 1 the
 * picture, 2 the word. Nothing is bound; the card factory fills and turns the card.
 */
class ItemMemoryCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MemoryCardBinding(
    bindingComponent,
    root,
    bindings[1] as ShimmerImageBinding,
    bindings[2] as TextView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        // Makes this binding the child's container, so the child's rebind requests go through this
        // one instead of being scheduled on their own.
        setContainedBinding(imageWithShimmer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        imageWithShimmer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The card counts as clean only when neither this binding nor the included image has
        // anything pending.
        return imageWithShimmer.hasPendingBindings()
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        imageWithShimmer.setLifecycleOwner(lifecycleOwner)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Nothing to bind: the card factory fills and turns the card.
        executeBindingsOn(imageWithShimmer)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(3)
        private val sViewsWithIds = SparseIntArray()

        init {
            // This reads as follows: under slot 0, the root, the include tagged image_with_shimmer
            // becomes slot 1 and is inflated from R.layout.image_with_shimmer, which is why
            // bindings[1] casts to ShimmerImageBinding.
            sIncludes.setIncludes(
                0,
                arrayOf("image_with_shimmer"),
                intArrayOf(1),
                intArrayOf(R.layout.image_with_shimmer)
            )
            sViewsWithIds.put(R.id.card_text, 2)
        }
    }
}
