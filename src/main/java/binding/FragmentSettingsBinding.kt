/*
 * Maps the settings layout's app bar, toolbar and list into typed fields for the screen to use;
 * nothing is bound or observed. The single dirty bit 0x1 is set at construction and by
 * invalidateAll. The first executeBindings clears it, after which hasPendingBindings reports false
 * until the next invalidateAll.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * Implementation of databinding.FragmentSettingsBinding for fragment_settings: slot 1 is the app
 * bar, 2 the toolbar, 3 the list. It only maps the views.
 */
class FragmentSettingsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : databinding.FragmentSettingsBinding(
    bindingComponent,
    root,
    bindings[1] as AppBarLayout,
    bindings[2] as MaterialToolbar,
    bindings[3] as RecyclerView
) {
    private var mDirtyFlags = -1L
    /**
     * The root coordinator stays private; only its tag is cleared, after mapBindings has placed it
     * in slot 0.
     */
    private val mboundView0: CoordinatorLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as CoordinatorLayout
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

    /**
     * No observables are registered, so every change report is refused.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // The root takes slot 0, so these IDs fill slots 1 to 3, the four slots mapBindings is
            // sized for.
            sViewsWithIds.put(R.id.appbar, 1)
            sViewsWithIds.put(R.id.toolbar, 2)
            sViewsWithIds.put(R.id.recycler_view, 3)
        }
    }
}
