/*
 * Maps the family product info layout's title and description and keeps the view model handed to
 * it without binding anything to the views. Construction fills three slots through sViewsWithIds,
 * and init marks a full rebind with 0x2. setViewModel ORs in 0x1 and requests a rebind, and
 * executeBindings then only clears the flags.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import familyproductinfo.FamilyProductInfoViewModel

/**
 * Implementation of bindings.FamilyProductInfoBinding for fragment_family_product_info: slot 0 is the
 * root, 1 the title, 2 the description. The texts are fixed and the fragment reports the product
 * on dismiss, so the view model is only held.
 */
class FragmentFamilyProductInfoBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : bindings.FamilyProductInfoBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView
) {
    /**
     * Bits: 0x1 view model, 0x2 full rebind.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    /**
     * Three slots: the root and the two texts.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Lets the data binding utilities find this binding from its root view.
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

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setViewModel(viewModel: FamilyProductInfoViewModel?) {
        mViewModel = viewModel
        // For example, setting a view model after init's pass turns the flags from 0 to 0x1.
        // hasPendingBindings then reports true until the next pass clears them.
        markDirty(0x1L)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) {
            // This clearing is what makes hasPendingBindings report false after the pass.
            mDirtyFlags = 0
        }
        // Nothing is bound: the screen works with the views and the view model itself.
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.description, 2)
        }
    }
}
