/*
 * Binds the classroom menu row by passing the mapped icon and title views up to
 * app.binding.ItemClassroomMenuBinding. The layout has no variables, so the binding only tracks
 * whether a rebind is pending. The constructor maps three slots from the root, and the init block
 * claims the root and requests the first rebind. executeBindings then just clears the dirty flag.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R

/**
 * Implementation of app.binding.ItemClassroomMenuBinding for item_classroom_menu: slot 0 is the root, 1 menuIcon, 2 menuTitle.
 */
class ItemClassroomMenuBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ItemClassroomMenuBinding(
    bindingComponent,
    root,
    bindings[1] as ImageView,
    bindings[2] as TextView
) {
    /**
     * Starts with every bit set, so the binding counts as pending until init's invalidateAll
     * replaces the value with 0x1.
     */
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
            // 0x1 is the only flag here; executeBindings clears it and sets no views.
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

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }

    companion object {
        /**
         * Maps view ids to binding slots. The root takes slot 0, so numbering starts at 1, and the
         * count of 3 given to mapBindings covers all three slots.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.menu_icon, 1)
            sViewsWithIds.put(R.id.menu_title, 2)
        }
    }
}
