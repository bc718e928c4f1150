/*
 * Concrete expression-list binding: it hands the superclass only the root and stores a view model
 * from setViewModel and flags it, yet binds nothing from it, so each rebind just clears the flags.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import databinding.ActivityExpressionListBinding
import expressionlist.ExpressionListViewModel

/**
 * Implementation of databinding.ActivityExpressionListBinding for activity_expression_list. The
 * layout only hosts the navigation container, so nothing is bound; slot 0 is the root.
 */
class AssignmentsViewModel private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityExpressionListBinding(bindingComponent, root) {
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    /**
     * A single slot with no id map, so only the root is collected.
     */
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
            // 0x2 is the full-rebind bit; setViewModel uses 0x1, and either bit makes
            // hasPendingBindings true.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The view model is set through setViewModel only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Any value, null included, is stored as it is; ORing under the lock keeps other pending bits.
     */
    override fun setViewModel(viewModel: ExpressionListViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) {
            // Clears both bits; nothing here reads mViewModel.
            mDirtyFlags = 0
        }
    }
}
