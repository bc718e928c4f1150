/*
 * Exposes the trial explainer layout's app bar, toolbar and scroll container to the screen, and
 * holds its view model with no expression bound to either. invalidateAll sets the single flag 0x1
 * and requests a rebind, and executeBindings only clears it. As a result, hasPendingBindings turns
 * false after each pass.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.providers.analytics.TrialExplainerViewModel
import com.application.xeropan.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of fragment_trial_explainer; the trial explainer screen imports this class itself and
 * handles the toolbar and the insets. Slot 0 is the root, 1 the app bar, 2 the toolbar, 3 the
 * scroll container.
 */
class FragmentTrialExplainerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Taken from the array that mapBindings builds, using the slots in sViewsWithIds.
     */
    val appbarLayout: AppBarLayout = bindings[1] as AppBarLayout
    val toolbar: MaterialToolbar = bindings[2] as MaterialToolbar
    val scrollContainer: NestedScrollView = bindings[3] as NestedScrollView

    /**
     * Held for the screen; the layout's texts are fixed, so nothing binds to it.
     */
    var viewModel: TrialExplainerViewModel? = null

    /**
     * All bits are set until init calls invalidateAll.
     */
    private var mDirtyFlags = -1L
    /**
     * Slot 0, the root, is cast to CoordinatorLayout, so a different root type in the layout would
     * fail this cast in init.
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
        // Lets the library find this binding from the root view.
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

    // The variables are set through their properties only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * The local field count is 0, so nothing is observed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Only clears the flags; no view is written.
     */
    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        /**
         * Slots 1 to 3 are listed; slot 0 is the root and is not.
         */
        init {
            sViewsWithIds.put(R.id.appbar_layout, 1)
            sViewsWithIds.put(R.id.toolbar, 2)
            sViewsWithIds.put(R.id.scroll_container, 3)
        }
    }
}
