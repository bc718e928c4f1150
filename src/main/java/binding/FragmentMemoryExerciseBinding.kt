/*
 * Builds the memory exercise binding, handing the instruction text and the card grid from
 * mapBindings to its base class. setViewModel keeps the view model in the base class's field and
 * marks bit 0x1 dirty, and invalidateAll marks 0x2. executeBindings only clears the flags, so the
 * view model never reaches a view through this class.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R
import exercise2.MemoryExerciseViewModel

/**
 * Implementation of databinding.FragmentMemoryExerciseBinding for fragment_memory_exercise: slot 0
 * is the root, 1 the instruction, 2 the card grid, which the screen fills.
 */
class FragmentMemoryExerciseBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : databinding.FragmentMemoryExerciseBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as RecyclerView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    /**
     * Three slots; sViewsWithIds sends the instruction id to slot 1 and the grid id to slot 2.
     */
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
            // Bit 0x2 is the full invalidate, kept apart from the view model's 0x1.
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

    override fun setViewModel(viewModel: MemoryExerciseViewModel?) {
        mViewModel = viewModel
        markDirty(0x1L)
    }

    /**
     * Ors in the bit under the same lock that executeBindings clears under, then schedules a pass;
     * repeated calls before it runs share that pass.
     */
    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    /**
     * Clearing alone is enough for hasPendingBindings to report false afterwards.
     */
    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Nothing to bind: the screen fills the card grid.
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.instruction, 1)
            sViewsWithIds.put(R.id.memory_recycler_view, 2)
        }
    }
}
