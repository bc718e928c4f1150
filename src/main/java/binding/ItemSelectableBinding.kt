/*
 * Binds a selectable row to a Resource value: on each pass the row root is passed to
 * setVisibleIfNotNull with the value, and the value text shows the value's data as a string. The
 * value arrives only through setValue, which sets bit 0x1; invalidateAll sets 0x2, and
 * executeBindings acts if either bit is set. The root is slot 0 and the value text slot 1 of a
 * two-slot array from mapBindings.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import common.Resource

/**
 * Implementation of app.binding.ItemSelectableBinding for item_selectable: slot 1 is the value
 * text.
 */
class ItemSelectableBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ItemSelectableBinding(
    bindingComponent,
    root,
    bindings[1] as TextView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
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

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setValue(value: Resource<*>?) {
        mValue = value
        markDirty(0x1L)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x3L) != 0L) {
            // Read once into a local, so both views get the same value even if setValue runs
            // during the pass.
            val value = mValue
            BindingAdapters.setVisibleIfNotNull(mboundView0, value)
            // A null value, or a value whose data is null, gives null text; otherwise data's
            // toString is shown, e.g. an Int 5 shows as 5.
            valueText.text = value?.data?.toString()
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.value_text, 1)
        }
    }
}
