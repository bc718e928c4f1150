/*
 * Keeps a checkbox and its title in step with two properties. Setting checked or label stores the
 * value and marks bit 0x1 or 0x2 through markDirty, which requests a rebind, and invalidateAll
 * sets 0x4 for a full rebind. executeBindings copies the checked state into the checkbox on its
 * own bit or a full rebind. It writes the title only after label itself was set to a non-null
 * value, so a title the screen wrote itself is never overwritten here.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R

/**
 * Binding of titled_checkbox, a checkbox with its title beside it; the terms screen includes it
 * once for each consent. No screen uses an abstract type for it. Slot 0 is the root, 1 the
 * checkbox, 2 the title. A click is left to the screen; the checked state comes back through
 * [checked].
 */
class TitledCheckboxBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val termCheckbox: CheckBox = bindings[1] as CheckBox
    val title: TextView = bindings[2] as TextView

    /**
     * Property initializers store their defaults straight into the field, so construction does not
     * call markDirty; invalidateAll in init schedules the first bind instead.
     */
    var checked: Boolean? = null
        set(value) {
            field = value
            markDirty(0x1L)
        }

    /**
     * The title text; left null where the screen writes the title itself (linked texts).
     */
    var label: String? = null
        set(value) {
            field = value
            markDirty(0x2L)
        }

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
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The variables are set through their properties only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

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
        // 0x4 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x5L) != 0L) {
            // safeUnbox turns a null checked into false, so the box starts unchecked.
            termCheckbox.isChecked = safeUnbox(checked)
        }
        // A local copy lets the null check and the assignment see the same value, which a mutable
        // property would not guarantee.
        val label = label
        if ((dirtyFlags and 0x2L) != 0L && label != null) {
            title.text = label
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.term_checkbox, 1)
            sViewsWithIds.put(R.id.title, 2)
        }
    }
}
