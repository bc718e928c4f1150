/*
 * Holds the assignments screen views and binds nothing of its own. At bind time its only job is to
 * keep the included timer layout in step with this screen. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle the single 0x1 flag and then pass through to
 * the timer binding, so the timer rebinds whenever this screen does.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Implementation of app.binding.FragmentAssignmentsBinding for fragment_assignments: slot 0 is the root, 1 toolbar, 2 recyclerView, 3 the included timer_view.
 */
class FragmentAssignmentsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentAssignmentsBinding(
    bindingComponent,
    root,
    bindings[1] as MaterialToolbar,
    bindings[2] as RecyclerView,
    bindings[3] as app.binding.TimerViewBinding
) {
    /**
     * Starts with all bits set so the binding reports pending work before the first invalidateAll.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: CoordinatorLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as CoordinatorLayout
        mboundView0.setTag(null)
        // Registers the timer binding as a child, so its rebind requests are scheduled through
        // this binding.
        setContainedBinding(timerView)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        timerView.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Pending work in the timer counts as pending here, even when this binding's own flag is
        // clear.
        return timerView.hasPendingBindings()
    }

    // This layout has no variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        timerView.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        // The flag is cleared without being read, because there is no view here to update.
        synchronized(this) {
            mDirtyFlags = 0
        }
        executeBindingsOn(timerView)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The timer include sits inside slot 0, the root, at slot 3. The two views found by id
            // fill slots 1 and 2.
            sIncludes.setIncludes(0, arrayOf("timer_view"), intArrayOf(3), intArrayOf(R.layout.timer_view))
            sViewsWithIds.put(R.id.toolbar, 1)
            sViewsWithIds.put(R.id.assignments_recycler_view, 2)
        }
    }
}
