/*
 * Maps the flash card pager layout's pager and next button for the screen and binds no data.
 * Construction fills three slots through sViewsWithIds, and init marks a single pending flag that
 * executeBindings clears.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of fragment_flash_cards_pager: slot 0 is the root, 1 the card pager, 2 the next button.
 * Nothing is bound; the screen sets up the pager and the button.
 */
class FragmentFlashCardsPagerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val pager = bindings[1] as ViewPager2
    val nextButton = bindings[2] as MaterialButton

    /**
     * Only bit 0x1 is used, as the full rebind.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    /**
     * mapBindings puts the root in slot 0 and fills slots 1 and 2 from sViewsWithIds. The count 3
     * must stay one above the highest slot.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        // Clears the tag that mapBindings used to find the root.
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

    /**
     * True only between invalidateAll and the next executeBindings.
     */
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
        // Clearing the flag is the whole pass, which turns hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Nothing to bind: the screen drives the pager and the next button.
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.pager, 1)
            sViewsWithIds.put(R.id.next_button, 2)
        }
    }
}
