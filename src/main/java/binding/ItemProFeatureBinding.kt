/*
 * Binds the pro feature row by handing its icon, title and description views to the
 * app.binding.ItemProFeatureBinding base class. The secondary constructor lets mapBindings fill a
 * four-slot array from the root's tag and the ids in sViewsWithIds, then the primary constructor
 * casts slots 1 to 3 for the base and keeps slot 0 as the root. The dirty flag is only ever 0x1
 * from invalidateAll or 0 after executeBindings, so a pass does nothing but clear it.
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
 * Implementation of app.binding.ItemProFeatureBinding for item_pro_feature: slot 0 is the root, 1 the
 * icon, 2 the title, 3 the description. Nothing is bound; the list fills the views.
 */
class ItemProFeatureBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ItemProFeatureBinding(
    bindingComponent,
    root,
    bindings[1] as ImageView,
    bindings[2] as TextView,
    bindings[3] as TextView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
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
            return mDirtyFlags != 0L
        }
    }

    // This layout has no variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Nothing is bound: the views are filled by their user.
    }

    companion object {
        /**
         * Maps a view id to its slot; an id missing from the layout leaves its slot null, and the
         * non-null cast in the primary constructor then throws, so these ids must match
         * item_pro_feature.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.icon, 1)
            sViewsWithIds.put(R.id.title, 2)
            sViewsWithIds.put(R.id.description, 3)
        }
    }
}
