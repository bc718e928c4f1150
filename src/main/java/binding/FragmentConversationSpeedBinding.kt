/*
 * Binds the conversation speed screen. The list and title go to the abstract base, while the save
 * button stays private to this class and is the only view bound. setViewModel stores the model and
 * sets bit 0x1. executeBindings then ignores which bits were set and resets the save button's
 * click listener on every pass.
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
import conversation.speed.ConversationSpeedContract

/**
 * Implementation of app.binding.FragmentConversationSpeedBinding for fragment_conversation_speed:
 * slot 0 is the root, 1 the title, 2 the list, which the screen fills itself, 3 the save button,
 * which saves through the view model.
 */
internal class FragmentConversationSpeedBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentConversationSpeedBinding(
    bindingComponent,
    root,
    bindings[2] as RecyclerView,
    bindings[1] as TextView
) {
    /**
     * Starts with all bits set so the screen reports pending work before the first pass.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout
    /**
     * Held here rather than in the base class, and used only by executeBindings.
     */
    private val saveButton = bindings[3] as View

    /**
     * Four slots: the root plus three views found by id. The includes argument is null because
     * there are no includes.
     */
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
            // Bit 0x2 marks a full rebind; bit 0x1 comes from setViewModel.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setViewModel(viewModel: ConversationSpeedContract?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        // The listener captures the model read at this pass. Example: after setViewModel(null) the
        // next pass removes the listener, so taps do nothing until a model is set and another pass
        // runs.
        saveButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onSaveButtonClicked() })
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.recycler_view, 2)
            sViewsWithIds.put(R.id.save_button, 3)
        }
    }
}
