/*
 * Maps the inflated loading layout to its root and progress bar and keeps the dirty-flag
 * bookkeeping that ViewDataBinding expects, with nothing for a pass to write. The public
 * constructor walks the view tree with mapBindings, which puts the view whose id sViewsWithIds
 * lists into slot 1, and hands the slot array to the private constructor. Its init then registers
 * the binding on its root and marks it dirty once.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R

/**
 * Binding of fragment_lesson_loading, shown while the lesson loads: slot 0 is the root, 1 the
 * progress indicator. No screen in the tree uses it yet, so nothing is bound.
 */
class FragmentLessonLoadingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val progress: ProgressBar = bindings[1] as ProgressBar
    /**
     * Starts with every bit set, so the binding counts as pending until init's invalidateAll
     * narrows it to 0x1.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        // Lets DataBindingUtil.getBinding(root) return this object.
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
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Takes the flags and clears them in one locked step, so a bit set while the pass runs is
        // kept for the next one.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        if (dirtyFlags == 0L) return
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.progress, 1)
        }
    }
}
