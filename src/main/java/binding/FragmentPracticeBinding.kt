/*
 * Builds the practice screen binding, whose included timer layout becomes the nested binding
 * suspended, alongside the tab layout and the pager. Invalidation, the pending check, the
 * lifecycle owner and each pass are all passed on to suspended, so the included binding refreshes
 * together with this one. setViewModel stores the view model and sets bit 0x1, and invalidateAll
 * sets 0x2. executeBindings writes nothing of its own and only runs the nested binding.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.binding.TimerViewBinding
import app.practice.navigation.PracticeViewModel
import com.application.xeropan.R
import com.google.android.material.tabs.TabLayout

/**
 * Implementation of databinding.FragmentPracticeBinding for fragment_practice: slot 0 is the root,
 * 1 the included timer banner, 2 the tabs, 3 the pager. The screen sets up the pages and animates
 * the banner itself.
 */
class FragmentPracticeBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : databinding.FragmentPracticeBinding(
    bindingComponent,
    root,
    bindings[1] as TimerViewBinding,
    bindings[2] as TabLayout,
    bindings[3] as ViewPager2
) {
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        // Routes the timer binding's rebind requests through this binding.
        setContainedBinding(suspended)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        // Invalidates the timer binding too, so a full rebind covers the include.
        suspended.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Also pending when only the timer binding has work left.
        return suspended.hasPendingBindings()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setViewModel(viewModel: PracticeViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Gives the timer binding the same owner, so its lifecycle-bound observations follow this
        // screen.
        suspended.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
        // Runs the timer binding's pending work within this same pass.
        executeBindingsOn(suspended)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The include under the root (slot 0) becomes slot 1; the tab layout and pager ids
            // take slots 2 and 3.
            sIncludes.setIncludes(0, arrayOf("timer_view"), intArrayOf(1), intArrayOf(R.layout.timer_view))
            sViewsWithIds.put(R.id.tab_layout, 2)
            sViewsWithIds.put(R.id.view_pager, 3)
        }
    }
}
