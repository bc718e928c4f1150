/*
 * Drives the dashboard's bottom navigation from two StateFlows of the view model: one for whether
 * the classroom tab shows, one for how many open assignments its badge carries. setViewModel marks
 * bit 0x4, invalidateAll marks 0x8, and a flow emission reaches onFieldChange and marks bit 0 or 1
 * by its slot. executeBindings then re-registers and reads only the flows whose masks match, so a
 * badge change does not touch the tab's visibility.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.fragment.app.FragmentContainerView
import com.application.xeropan.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import feature.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation of app.binding.DashboardBinding for activity_dashboard: slot 0 is the root, 1
 * the fragment container, 2 the bottom navigation. Observed flows: 0 showClassroomTab, 1
 * classroomBadgeNumber.
 */
class DashboardBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.DashboardBinding(
    bindingComponent,
    root,
    bindings[1] as FragmentContainerView,
    bindings[2] as BottomNavigationView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The view model is set through its setter only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun setViewModel(viewModel: DashboardViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only whole-value changes (field id 0) on slots 0 and 1 are accepted; anything else
        // leaves the flags untouched.
        if (fieldId != 0 || localFieldId !in 0..1) return false
        synchronized(this) {
            // For example, slot 1 emitting sets 0x2; that bit appears only in the badge mask 0xe,
            // so just the badge block runs.
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        // Returning true lets the base class schedule the rebind.
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val viewModel = mViewModel
        // 0x4 (new view model) and 0x8 (full rebind) are part of every mask.
        if ((dirtyFlags and 0xdL) != 0L) {
            val showClassroomTab: StateFlow<Boolean>? = viewModel?.showClassroomTab
            // Re-registering moves the observation to the current view model's flow, or drops it
            // when the view model is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, showClassroomTab)
            // safeUnbox turns a missing view model or value into false, so the tab stays hidden
            // until a view model says otherwise.
            bottomNav.menu.findItem(R.id.classroomClassListFragment)?.isVisible =
                safeUnbox(showClassroomTab?.value)
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            val classroomBadgeNumber: StateFlow<Int>? = viewModel?.classroomBadgeNumber
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, classroomBadgeNumber)
            val openAssignments = safeUnbox(classroomBadgeNumber?.value)
            // For example, 3 open assignments give a badge showing 3, while 0 or no view model
            // removes the badge rather than showing zero.
            if (openAssignments > 0) {
                bottomNav.getOrCreateBadge(R.id.classroomClassListFragment).number = openAssignments
            } else {
                bottomNav.removeBadge(R.id.classroomClassListFragment)
            }
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.fragment_container, 1)
            sViewsWithIds.put(R.id.bottom_nav, 2)
        }
    }
}
