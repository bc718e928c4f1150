/*
 * Concrete binding for activity_full_screen_blocker: it passes the container from slot 1 to the
 * abstract superclass and keeps only a dirty flag, since the layout binds no variables.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import com.application.xeropan.R

/**
 * Implementation of app.binding.ActivityFullScreenBlockerBinding for activity_full_screen_blocker:
 * slot 0 is the root, 1 the container of the blocker's graph. Nothing is bound.
 */
class AnimationRunnerImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ActivityFullScreenBlockerBinding(
    bindingComponent,
    root,
    bindings[1] as FragmentContainerView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    /**
     * Two slots, the root plus the container id in sViewsWithIds; the superclass call casts slot 1
     * before this class's properties exist, and a layout without that id throws there.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        // Registers this binding on the root so DataBindingUtil.getBinding can find it.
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
        // Pending only between invalidateAll and the next executeBindings.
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

        /**
         * Filled when the class loads, before mapBindings first reads it.
         */
        init {
            sViewsWithIds.put(R.id.full_screen_blocker_fragment_container, 1)
        }
    }
}
