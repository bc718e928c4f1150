/*
 * Maps the chatbot screen's twelve slots onto the constructor of its abstract base. The base
 * declares its fields in its own order, so the slot indices passed there are not sequential. The
 * root, slot 0, is the motion layout. The avatar and input includes become children of this
 * binding: they receive the lifecycle owner and are invalidated and executed along with it.
 * setViewModel stores the model and sets bit 0x1. executeBindings reads neither the flags nor the
 * model; it clears the flags and runs the two includes.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExerciseInputBindingBase
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotView
import databinding.ChatbotFragmentBinding
import databinding.ShimmerImageBinding

/**
 * Implementation of databinding.ChatbotFragmentBinding for fragment_chat_bot: slot 0 is the root
 * (the help container), 1 the included avatar, 2 the included input, 3 to 11 views with ids. The
 * screen wires everything itself, including handing the view model on to the input.
 */
class FragmentChatBotBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ChatbotFragmentBinding(
    bindingComponent,
    root,
    bindings[2] as ExerciseInputBindingBase,
    bindings[6] as ImageView,
    bindings[1] as ShimmerImageBinding,
    bindings[3] as RecyclerView,
    bindings[7] as ImageButton,
    bindings[0] as MotionLayout,
    bindings[8] as View,
    bindings[9] as RecyclerView,
    bindings[5] as RecyclerView,
    bindings[4] as TextSwitcher,
    bindings[10] as ConstraintLayout,
    bindings[11] as TextView
) {
    /**
     * Starts with all bits set so the binding reports pending work until the first pass.
     */
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds)
    )

    init {
        // The help container is slot 0, the root, so this clears the root's tag that mapBindings
        // used to find it.
        helpContainer.setTag(null)
        setContainedBinding(chatbotAvatarLayout)
        setContainedBinding(chatInput)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind; bit 0x1 is the view-model bit set by setViewModel.
            mDirtyFlags = 0x2L
        }
        chatbotAvatarLayout.invalidateAll()
        chatInput.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The screen is pending while either include still has work to run.
        return chatbotAvatarLayout.hasPendingBindings() || chatInput.hasPendingBindings()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setViewModel(viewModel: ChatbotView?) {
        // mViewModel is the base class's field. Setting it and bit 0x1 schedules a pass, which
        // here only reruns the includes.
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        chatbotAvatarLayout.setLifecycleOwner(lifecycleOwner)
        chatInput.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
        executeBindingsOn(chatbotAvatarLayout)
        executeBindingsOn(chatInput)
    }

    companion object {
        /**
         * Twelve slots, matching the size given to mapBindings: the includes take slots 1 and 2,
         * and the nine views found by id take slots 3 to 11.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(12)
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(
                0,
                arrayOf("image_with_shimmer", "user_input_view"),
                intArrayOf(1, 2),
                intArrayOf(R.layout.image_with_shimmer, R.layout.user_input_view)
            )
            sViewsWithIds.put(R.id.goal_recycler_view, 3)
            sViewsWithIds.put(R.id.view_switcher, 4)
            sViewsWithIds.put(R.id.message_recycler_view, 5)
            sViewsWithIds.put(R.id.chatbot_avatar, 6)
            sViewsWithIds.put(R.id.help_button, 7)
            sViewsWithIds.put(R.id.help_handle, 8)
            sViewsWithIds.put(R.id.help_recycler_view, 9)
            sViewsWithIds.put(R.id.machine_translation_container, 10)
            sViewsWithIds.put(R.id.machine_translation, 11)
        }
    }
}
