/*
 * Holds a classroom row with a join button and no variables. Construction maps the root and the
 * button, which is found through its id in sViewsWithIds, passes the button to the superclass and
 * tags the root with this binding. Rebinding only clears the dirty bits; the button's text and
 * click are not set here.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Implementation of app.binding.ItemClassroomJoinButtonBinding for item_classroom_join_button: slot 0 is the root, 1 joinClassButton.
 */
class ItemClassroomJoinButtonBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ItemClassroomJoinButtonBinding(
    bindingComponent,
    root,
    bindings[1] as MaterialButton
) {
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        // Clears the tag that mapBindings used to find the root view.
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
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    // This layout has no variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Only clears the bits, so hasPendingBindings turns false.
     */
    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Maps R.id.join_class_button to slot 1, the value cast to MaterialButton in the
            // constructor.
            sViewsWithIds.put(R.id.join_class_button, 1)
        }
    }
}
