/*
 * Holds the store error sheet's views and its view model without binding anything to them. The
 * viewModel setter and invalidateAll set flag bits and request a rebind, but executeBindings only
 * clears the flags. The views therefore keep whatever the layout or the screen gives them.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.storeerror.StoreErrorViewModel
import com.application.xeropan.R

/**
 * Binding of fragment_store_error: slot 0 is the root, 1 the title, 2 the description. The sheet
 * shows fixed texts; StoreErrorFragment handles the errors, so the view model is only held.
 */
class FragmentStoreErrorBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Read from the array that mapBindings builds using the slots in sViewsWithIds.
     */
    val title: TextView = bindings[1] as TextView
    val description: TextView = bindings[2] as TextView

    var viewModel: StoreErrorViewModel? = null
        set(value) {
            field = value
            markDirty(0x1L)
        }
    /**
     * Starts with all bits set. invalidateAll in init sets it to 0x2, the full-rebind bit, while
     * 0x1 marks a new view model.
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
            mDirtyFlags = 0x2L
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

    /**
     * The local field count is 0, so nothing is observed and no change is ever handled.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    /**
     * Clearing the flags is what makes hasPendingBindings return false after a pass.
     */
    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Nothing is bound: the screen works with the views and the view model itself.
    }

    companion object {
        /**
         * Slot 0, the root, is not listed; the count of 3 passed to mapBindings covers it.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.description, 2)
        }
    }
}
