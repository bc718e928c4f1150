/*
 * Adds the save button's click handling to the UI mode switcher layout. setViewModel stores the
 * view model in the parent's field and sets bit 0x1, and invalidateAll sets the full-rebind bit
 * 0x2. executeBindings clears the flags and, when either bit is set, attaches a listener that
 * calls the view model's save handler. The list and the save button are passed to the parent
 * constructor, and the screen fills the list.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.uimode.UiModeSwitcherViewModel
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Implementation of databinding.FragmentUiModeSwitcherBinding for fragment_ui_mode_switcher: slot
 * 0 is the root, 1 the list, 2 the save button.
 */
class FragmentUiModeSwitcherBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : databinding.FragmentUiModeSwitcherBinding(
    bindingComponent,
    root,
    bindings[1] as RecyclerView,
    bindings[2] as MaterialButton
) {
    /**
     * All bits are set until invalidateAll in init leaves only 0x2.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    /**
     * mapBindings fills three slots: the root and the two views named in sViewsWithIds.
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

    /**
     * There are no observed fields, so every change report is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * mViewModel is a field of the parent binding class.
     */
    override fun setViewModel(viewModel: UiModeSwitcherViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x2 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x3L) != 0L) {
            // Example: setViewModel(null) sets 0x1, the mask matches, and the listener is removed.
            // A non-null view model gets a listener bound to that instance.
            val viewModel = mViewModel
            saveButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onSaveButtonClicked() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Slot 0 is the root.
            sViewsWithIds.put(R.id.recycler_view, 1)
            sViewsWithIds.put(R.id.save_button, 2)
        }
    }
}
