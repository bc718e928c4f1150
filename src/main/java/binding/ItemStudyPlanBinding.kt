/*
 * Maps the root and three child views of a study plan row and exposes the children for the list to
 * fill; the binding holds no data itself. Its dirty flag has a single bit, 0x1, which
 * invalidateAll sets during init and executeBindings only clears. So hasPendingBindings is true
 * from construction until the first pass, and false afterwards unless invalidateAll runs again.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R

/**
 * Binding of item_study_plan, one step of the study plan. It has no variables: the list fills the
 * icon, title and description itself. Slot 0 is the root, 1 the icon, 2 the title, 3 the
 * description.
 */
class ItemStudyPlanBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val icon: ImageView = bindings[1] as ImageView
    val title: TextView = bindings[2] as TextView
    val description: TextView = bindings[3] as TextView
    /**
     * All bits set at first; init's invalidateAll replaces this with 0x1 before any pass.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        // Tags the root with this binding so it can be recovered from the view, for example
        // through DataBindingUtil.getBinding.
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
            return mDirtyFlags != 0L
        }
    }

    /**
     * Returns false for every id, because the layout declares no variables to set.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }

    companion object {
        /**
         * Slot numbers must match the casts above: icon 1, title 2, description 3. The array holds
         * 4 entries, with the root at 0.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.icon, 1)
            sViewsWithIds.put(R.id.title, 2)
            sViewsWithIds.put(R.id.description, 3)
        }
    }
}
