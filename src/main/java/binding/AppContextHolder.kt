/*
 * Concrete debug screen binding: setViewModel stores the model in the inherited mViewModel and
 * marks it dirty, but executeBindings only clears the flags, since no view reads the model.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import databinding.ActivityDebugBinding
import debug.DebugViewModel

/**
 * Implementation of databinding.ActivityDebugBinding for activity_debug. The layout only hosts the
 * debug navigation, so the view model is kept but nothing is bound from it.
 */
class AppContextHolder private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityDebugBinding(
    bindingComponent,
    root
) {
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, kept apart from 0x1, which setViewModel sets.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Stores the model without reading it, so a null value is accepted and simply kept.
     */
    override fun setViewModel(viewModel: DebugViewModel?) {
        mViewModel = viewModel
        markDirty(0x1L)
    }

    /**
     * ORs the bit in under the lock, so bits set by other callers are kept, then asks for a
     * rebind.
     */
    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Nothing in this layout shows view-model state.
        synchronized(this) {
            // Clears every bit, so hasPendingBindings turns false after one pass.
            mDirtyFlags = 0
        }
    }
}
