/*
 * Builds the match-the-pairs binding from the inflated layout, filling the typed views of its base
 * class, with the answers_view include kept as a nested binding. The two setters store the pair
 * view model and the shared lesson view, and each sets its own dirty bit through markDirty, while
 * invalidateAll sets a third. executeBindings clears all of them and writes nothing, so the stored
 * values only sit in the base class's fields.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.learning.matchthepairs.MatchThePairsViewModel
import app.lesson3.LessonView
import com.application.xeropan.R

/**
 * Implementation of databinding.FragmentMatchThePairsBinding for fragment_match_the_pairs: slot 0
 * is the root, 1 the instruction, 2 the pair list and 3 the answers, which the screen fills.
 */
class FragmentMatchThePairsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : databinding.FragmentMatchThePairsBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as RecyclerView,
    bindings[3] as AnswersViewBinding
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    /**
     * Four slots, with sIncludes turning the answers_view include into a binding at slot 3 and
     * sViewsWithIds placing the instruction and the list at 1 and 2.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Makes the answers binding send its rebind requests through this binding instead of
        // scheduling its own.
        setContainedBinding(answersView)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit layout: 0x1 view, 0x2 shared view model, 0x4 full invalidate.
            mDirtyFlags = 0x4L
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

    override fun setView(view: MatchThePairsViewModel?) {
        mView = view
        markDirty(0x1L)
    }

    override fun setSharedViewModel(sharedViewModel: LessonView?) {
        mSharedViewModel = sharedViewModel
        markDirty(0x2L)
    }

    /**
     * Ors the bit in, so calling both setters before a pass runs leaves 0x3 (0x7 right after
     * construction) and a single scheduled rebind.
     */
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
        // Nothing to bind: the screen fills the pair list.
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(0, arrayOf("answers_view"), intArrayOf(3), intArrayOf(R.layout.answers_view))
            sViewsWithIds.put(R.id.instruction, 1)
            sViewsWithIds.put(R.id.match_the_pairs_recycler_view, 2)
        }
    }
}
