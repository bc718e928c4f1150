/*
 * Two-way binds the leave-review form. The view model's isSendEnabled, isLiked and description
 * flows set the send button's enabled state, the like and dislike selection, and the input text.
 * Typing writes the text back into description through an inverse binding listener. Flow emissions
 * arrive in onFieldChange as slots 0 to 2 and set bits 0x1, 0x2 and 0x4; a new view model sets 0x8
 * and a full rebind 0x10. executeBindings reruns only the blocks whose masks match, so one flow
 * change touches only the views that read it.
 */
package binding

import adapters.BindingAdapters
import analytics.leavereview.LeaveReviewViewModel
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Implementation of app.binding.FragmentLeaveReviewBinding for fragment_leave_review: slot 0 is the
 * root, 1 the title, 2 like, 3 dislike, 4 the review input, 5 send. Flow slots 0-2 observe
 * isSendEnabled, isLiked and description; the input writes its text back to description.
 */
class FragmentLeaveReviewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.FragmentLeaveReviewBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as ImageButton,
    bindings[3] as ImageButton,
    bindings[4] as EditText,
    bindings[5] as MaterialButton
) {
    private var mDirtyFlags = -1L

    // Writes what the user types back to the view model's description.
    private val inputTextChanged = InverseBindingListener {
        // Reads mViewModel at the moment of typing, so with no view model set the text is dropped.
        mViewModel?.description?.value = input.text.toString()
    }
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // A full rebind replaces pending bits, since it reruns every block.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The view model is set through its setter only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slots 0..2 are the flows read in executeBindings; fieldId 0 is a new value.
        if (fieldId != 0 || localFieldId !in 0 until 3) return false
        markDirty(1L shl localFieldId)
        return true
    }

    override fun setViewModel(viewModel: LeaveReviewViewModel?) {
        mViewModel = viewModel
        // Bit 0x8 reruns all four blocks, which re-registers the flows of the new view model.
        markDirty(0x8L)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val viewModel = mViewModel
        // 0x8 (new view model) and 0x10 (full rebind) are part of every mask.
        if ((dirtyFlags and 0x19L) != 0L) {
            val isSendEnabled = viewModel?.isSendEnabled
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isSendEnabled)
            // A null flow or value leaves the button disabled, because safeUnbox gives false.
            sendButton.isEnabled = safeUnbox(isSendEnabled?.value)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            val isLiked = viewModel?.isLiked
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isLiked)
            // isLiked has three states: true selects only like, false selects only dislike, and
            // null selects neither.
            val liked = isLiked?.value
            likeButton.isSelected = liked == true
            dislikeButton.isSelected = liked == false
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            val description = viewModel?.description
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, description)
            // Any description change, including one written back from the input, is pushed to the
            // view through BindingAdapters.setText.
            BindingAdapters.setText(input, description?.value)
        }
        // The listeners and the text watcher depend only on which view model is set, so flow
        // emissions skip this block.
        if ((dirtyFlags and 0x18L) != 0L) {
            likeButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.like() })
            dislikeButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.dislike() })
            sendButton.setOnClickListener(if (viewModel == null) null else View.OnClickListener { viewModel.onSendButtonClicked() })
            BindingAdapters.setTextWatcher(input, inputTextChanged)
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.like_button, 2)
            sViewsWithIds.put(R.id.dislike_button, 3)
            sViewsWithIds.put(R.id.input, 4)
            sViewsWithIds.put(R.id.send_button, 5)
        }
    }
}
