/*
 * Maps a card's title, description and button into the parent ProCardBinding from slots 1 to 3,
 * and binds no data to them. invalidateAll sets the single bit 0x1, which executeBindings clears
 * without touching a view. So hasPendingBindings is true only between construction, or a later
 * invalidateAll, and the next pass. setVariable accepts no id.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * Implementation of app.binding.ProCardBinding for pro_card: slot 0 is the root card, 1 the title, 2
 * the description, 3 the button. Nothing is bound; its user fills the views.
 */
class ProCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ProCardBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as MaterialButton
) {
    private var mDirtyFlags = -1L
    private val mboundView0: MaterialCardView

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        // The root must be a MaterialCardView, or the cast throws ClassCastException during
        // construction.
        mboundView0 = bindings[0] as MaterialCardView
        mboundView0.setTag(null)
        // Lets the binding be looked up from its root view.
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
         * Ids map to the slots whose casts feed the parent constructor; a mismatch fails the cast
         * at construction.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.description, 2)
            sViewsWithIds.put(R.id.button, 3)
        }
    }
}
