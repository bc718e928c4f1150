/*
 * Maps the flash-card bottom sheet's root and its card container to slots 0 and 1 without binding
 * any data. The dirty flags only record whether the single full-rebind bit 0x1 is pending, and
 * executeBindings clears it. Filling the container is left entirely to whoever holds the binding.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R

/**
 * Implementation of binding.FragmentFlashCardBottomSheetBinding for fragment_flash_card_bottom_sheet,
 * under the name the binder mapper gives it: slot 0 is the root, 1 the flash card container.
 */
class DragAndDropModule private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentFlashCardBottomSheetBinding(
    bindingComponent,
    root,
    bindings[1] as FrameLayout
) {
    /**
     * Holds -1 until init's invalidateAll replaces it with 0x1.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // The first rebind is requested during construction, so the binding reports pending work
        // until that pass runs once.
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

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Nothing to bind: the screen puts the flash card page into the container.
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // This id places the container in slot 1.
            sViewsWithIds.put(R.id.flash_card_container, 1)
        }
    }
}
