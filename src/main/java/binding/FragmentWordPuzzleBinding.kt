/*
 * Wires the word puzzle layout to its parent binding class. mapBindings finds the root, the three
 * views with ids and the included loading button, and the parent receives them as typed views.
 * Setting either view model only sets a dirty bit and schedules a rebind. executeBindings clears
 * the bits and passes the rebind on to the included button. The button's binding is tied to this
 * one for invalidation, pending checks and the lifecycle owner, so each of those calls reaches
 * both.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingButtonBinding
import app.zalrovo.ZalroVoViewModel
import com.application.xeropan.R
import app.lesson3.LessonView

/**
 * Implementation of databinding.FragmentWordPuzzleBinding for fragment_word_puzzle: slot 0 is the
 * root, 1 the instruction, 2 the solving field, 3 the letters, 4 the check button. The screen
 * fills the lists and styles the button.
 */
class FragmentWordPuzzleBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : databinding.FragmentWordPuzzleBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as RecyclerView,
    bindings[3] as RecyclerView,
    bindings[4] as LoadingButtonBinding
) {
    /**
     * Dirty bits: 0x1 is the view model, 0x2 the shared view model and 0x4 the full rebind. Every
     * bit is set until init calls invalidateAll, which overwrites the value with 0x4.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Registers the included button as a child binding, so it is rebound together with this
        // one.
        setContainedBinding(conditionButton)
        // Lets the data binding library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        conditionButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The layout is also pending when only the included button has work left.
        return conditionButton.hasPendingBindings()
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        conditionButton.setLifecycleOwner(lifecycleOwner)
    }

    override fun setViewModel(viewModel: ZalroVoViewModel?) {
        mViewModel = viewModel
        markDirty(0x1L)
    }

    override fun setSharedViewModel(sharedViewModel: LessonView?) {
        mSharedViewModel = sharedViewModel
        markDirty(0x2L)
    }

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
        // Nothing to bind: the screen fills both lists and styles the check button.
        executeBindingsOn(conditionButton)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(5)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The root (slot 0) includes loading_button, and that include's binding goes into slot
            // 4.
            sIncludes.setIncludes(
                0,
                arrayOf("loading_button"),
                intArrayOf(4),
                intArrayOf(R.layout.loading_button)
            )
            // Maps each id to its slot, and the parent constructor casts slots 1 to 3. A view
            // found under one of these ids with another type would throw at construction.
            sViewsWithIds.put(R.id.instruction, 1)
            sViewsWithIds.put(R.id.solving_field_answers, 2)
            sViewsWithIds.put(R.id.answers, 3)
        }
    }
}
