/*
 * Finds the views of the fill-in-the-gaps exercise and owns the included input layout. It forwards
 * pending checks, the lifecycle owner and execution to that input binding. Its single flag only
 * records that a rebind was requested. There are no variables or observed fields, so setVariable
 * and onFieldChange always return false.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.ExerciseInputBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.common.gap_in_text.GapTextView

/**
 * Binding of fragment_blanks, the type-the-missing-words exercise: slot 0 is the root, 1 the
 * instruction, 2 the text input, 3 the text with its gaps. Nothing is bound: the screen fills them.
 */
class FragmentBlanksBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val instruction = bindings[1] as TextView
    /**
     * Typed as a binding rather than a view, because slot 2 is an include and mapBindings returns
     * a child binding for it.
     */
    val userInputContainer = bindings[2] as ExerciseInputBinding
    val gapTextView = bindings[3] as GapTextView

    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Registering the input as a child routes its rebind requests through this binding.
        setContainedBinding(userInputContainer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only this binding's flag is set. The input binding keeps its own dirty state, and
            // executeBindings runs it without invalidating it.
            mDirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Pending work in the input binding counts as pending for the whole exercise.
        return userInputContainer.hasPendingBindings()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        userInputContainer.setLifecycleOwner(lifecycleOwner)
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
        // Nothing to bind: the screen fills the instruction, the text and the input.
        executeBindingsOn(userInputContainer)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The input include sits inside the root at slot 2. The instruction and the gap text
            // are found by id at slots 1 and 3.
            sIncludes.setIncludes(0, arrayOf("user_input_view"), intArrayOf(2), intArrayOf(R.layout.user_input_view))
            sViewsWithIds.put(R.id.instruction, 1)
            sViewsWithIds.put(R.id.gap_text_view, 3)
        }
    }
}
