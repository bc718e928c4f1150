/*
 * Gathers the views of the join-a-class form and hands them to its abstract base, wrapping two of
 * them in view bindings on the way. Only the loading button include is a data binding child. It is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * binding. There are no variables or observed fields here, so a pass only clears the flag and runs
 * the button's bindings.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.application.xeropan.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Implementation of app.binding.FragmentClassroomJoinBinding for fragment_classroom_join: slot 0 is the root, 1 toolbar, 2 the included input_field of the class code, 3 prefilledInfo, 4 classDescription, 5 nameLayout, 6 nameInput, 7 termsGroup, 8 termsCheckbox, 9 privacyPolicyCheckbox, 10 termsLink, 11 privacyPolicyLink, 12 the included loading_button.
 */
class FragmentClassroomJoinBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentClassroomJoinBinding(
    bindingComponent,
    root,
    bindings[1] as MaterialToolbar,
    InputFieldBinding.bind(bindings[2] as View),
    (bindings[3] as View).let { ViewBinding { it } },
    bindings[4] as TextView,
    bindings[5] as TextInputLayout,
    bindings[6] as TextInputEditText,
    bindings[7] as View,
    bindings[8] as CheckBox,
    bindings[9] as CheckBox,
    bindings[10] as TextView,
    bindings[11] as TextView,
    bindings[12] as app.binding.LoadingButtonBinding
) {
    // Starts with all bits set so the form reports pending work until the first pass.
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    // Thirteen slots: the root, eleven views found by id at slots 1 to 11, and the loading button
    // include at slot 12. The prefilled info view reaches the base as a ViewBinding whose getRoot
    // returns that same view.
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Making the loading button a child routes its rebind requests through this binding.
        setContainedBinding(joinButton)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        // Invalidating the button together with the form makes the first pass rebind it fully as
        // well.
        joinButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // A pending change in the loading button keeps the whole form pending.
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
        // Running the button's bindings is the only work done in a pass.
        executeBindingsOn(joinButton)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(13)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The loading button include sits inside slot 0, the root, at slot 12.
            sIncludes.setIncludes(0, arrayOf("loading_button"), intArrayOf(12), intArrayOf(R.layout.loading_button))
            sViewsWithIds.put(R.id.toolbar, 1)
            // Mapped by id, so slot 2 holds the input field's root view, not an included binding.
            // InputFieldBinding.bind receives that view in the primary constructor.
            sViewsWithIds.put(R.id.class_code_input, 2)
            sViewsWithIds.put(R.id.prefilled_info, 3)
            sViewsWithIds.put(R.id.class_description, 4)
            sViewsWithIds.put(R.id.name_layout, 5)
            sViewsWithIds.put(R.id.name_input, 6)
            sViewsWithIds.put(R.id.terms_group, 7)
            sViewsWithIds.put(R.id.terms_checkbox, 8)
            sViewsWithIds.put(R.id.privacy_policy_checkbox, 9)
            sViewsWithIds.put(R.id.terms_link, 10)
            sViewsWithIds.put(R.id.privacy_policy_link, 11)
        }
    }
}
