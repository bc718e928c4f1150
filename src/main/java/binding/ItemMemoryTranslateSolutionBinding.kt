/*
 * Wraps a found pair of the translation memory game, exposing the word and its translation as
 * firstText and secondText. mapBindings fills three slots from the root and the two ids in
 * sViewsWithIds. init stores the binding on the root and schedules one pass. No value is bound, so
 * every pass only zeroes the dirty flags.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R

/**
 * Binding of item_memory_translate_solution, a found pair of the translation memory game: slot 0
 * is the root, 1 the word, 2 its translation. Nothing is bound; the solution list fills it.
 */
class ItemMemoryTranslateSolutionBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Both views are public so the code that owns the row can write the texts; their order matches
     * slots 1 and 2 in sViewsWithIds.
     */
    val firstText = bindings[1] as TextView
    val secondText = bindings[2] as TextView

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
            mDirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Returning from inside synchronized still releases the lock; the result is true from
            // construction until the first executeBindings.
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
        // Nothing to bind: the solution list fills the row.
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.first_text, 1)
            sViewsWithIds.put(R.id.second_text, 2)
        }
    }
}
