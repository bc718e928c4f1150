/*
 * Binds the classroom-leave fragment layout, and its only real work is relaying to the included
 * loading button binding yesButton. Every step that touches this binding's state also forwards to
 * yesButton: invalidation, the pending check, the lifecycle owner and the flush. Parent and
 * include are therefore always driven together. The static tables tell mapBindings which ids fill
 * slots 1 to 3 and that slot 4 is the include.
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
import com.google.android.material.button.MaterialButton

/**
 * Implementation of app.binding.FragmentClassroomLeaveBinding for fragment_classroom_leave: slot 0 is the root, 1 leaveTitle, 2 leaveDescription, 3 cancelButton, 4 the included loading_button.
 */
class BlanksModule private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentClassroomLeaveBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as MaterialButton,
    bindings[4] as app.binding.LoadingButtonBinding
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Registers the include as contained, so any rebind it requests runs through this parent.
        setContainedBinding(yesButton)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        // Invalidated before requestRebind, so the flush in executeBindings finds the include
        // dirty as well.
        yesButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Pending work in the include counts as pending here, so anything waiting on this binding
        // also waits for the button.
        return yesButton.hasPendingBindings()
    }

    // This layout has no variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        yesButton.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Runs the include's pending bindings inside this pass; without it the button would stay
        // unbound until its own rebind.
        executeBindingsOn(yesButton)
    }

    companion object {
        /**
         * Sized to the five binding slots; only view 0, the root, hosts an include.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(5)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The loading_button include sits directly in the root and fills slot 4.
            sIncludes.setIncludes(0, arrayOf("loading_button"), intArrayOf(4), intArrayOf(R.layout.loading_button))
            sViewsWithIds.put(R.id.leave_title, 1)
            sViewsWithIds.put(R.id.leave_description, 2)
            sViewsWithIds.put(R.id.cancel_button, 3)
        }
    }
}
