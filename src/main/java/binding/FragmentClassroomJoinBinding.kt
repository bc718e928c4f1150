package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.application.xeropan.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Implementation of app.binding.FragmentClassroomJoinBinding for fragment_classroom_join: slot 0 is the root, 1 toolbar, 2 classCodeLayout, 3 classCodeInput, 4 classDescription, 5 nameLayout, 6 nameInput, 7 termsText, 8 the included loading_button.
 */
class FragmentClassroomJoinBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentClassroomJoinBinding(
    bindingComponent,
    root,
    bindings[1] as MaterialToolbar,
    bindings[2] as TextInputLayout,
    bindings[3] as TextInputEditText,
    bindings[4] as TextView,
    bindings[5] as TextInputLayout,
    bindings[6] as TextInputEditText,
    bindings[7] as TextView,
    bindings[8] as app.binding.LoadingButtonBinding
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        setContainedBinding(joinButton)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        joinButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return joinButton.hasPendingBindings()
    }

    // This layout has no variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        joinButton.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        executeBindingsOn(joinButton)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(9)
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(0, arrayOf("loading_button"), intArrayOf(8), intArrayOf(R.layout.loading_button))
            sViewsWithIds.put(R.id.toolbar, 1)
            sViewsWithIds.put(R.id.class_code_layout, 2)
            sViewsWithIds.put(R.id.class_code_input, 3)
            sViewsWithIds.put(R.id.class_description, 4)
            sViewsWithIds.put(R.id.name_layout, 5)
            sViewsWithIds.put(R.id.name_input, 6)
            sViewsWithIds.put(R.id.terms_text, 7)
        }
    }
}
