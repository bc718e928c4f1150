/*
 * Wraps a found pair of the picture memory game, exposing the included shimmer image and the
 * solution text as public properties. mapBindings gathers three slots: the root, the include
 * inflated from image_with_shimmer, and the view with R.id.solution_text. For itself this binding
 * only clears a flag. Its real work is forwarding invalidation, pending checks, the lifecycle
 * owner and execution to the included ShimmerImageBinding.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.application.xeropan.R
import databinding.ShimmerImageBinding

/**
 * Binding of item_memory_image_solution, a found pair of the picture memory game: slot 0 is the
 * root, 1 the picture, 2 the word. Nothing is bound; the solution list fills it.
 */
class ItemMemoryImageSolutionBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Declared above init because init calls setContainedBinding and invalidateAll on it; Kotlin
     * runs initializers in order, so moving this below init would leave it null there.
     */
    val imageWithShimmer = bindings[1] as ShimmerImageBinding
    val solutionText = bindings[2] as TextView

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
        setContainedBinding(imageWithShimmer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        // Invalidating the child as well means a full rebind also refreshes the image, not just
        // this row's flags.
        imageWithShimmer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return imageWithShimmer.hasPendingBindings()
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Passing the owner down gives the included layout the same lifecycle owner as this row.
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
        // Nothing to bind: the solution list fills the row.
        executeBindingsOn(imageWithShimmer)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(3)
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(
                0,
                arrayOf("image_with_shimmer"),
                intArrayOf(1),
                intArrayOf(R.layout.image_with_shimmer)
            )
            sViewsWithIds.put(R.id.solution_text, 2)
        }
    }
}
