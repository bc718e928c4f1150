/*
 * Holds a typing indicator row with no variables. Construction maps the root and the animation
 * view, which is found through its id in sViewsWithIds, hands the animation to the superclass and
 * tags the root with this binding. Rebinding only clears the dirty bits; nothing here starts or
 * stops the animation.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding.BotTypingBinding
import com.airbnb.lottie.LottieAnimationView
import com.application.xeropan.R

/**
 * Implementation of app.binding.BotTypingBinding for item_chatbot_typing: slot 0 is the root, 1
 * the animation, which the view holder factory starts.
 */
class ItemChatbotTypingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BotTypingBinding(bindingComponent, root, bindings[1] as LottieAnimationView) {
    /**
     * All bits start set until invalidateAll in the init block narrows them to 0x1.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Any variable id is refused, since the layout declares none.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // The only effect is that hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0L
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Maps R.id.typing_animation to slot 1, the value cast to LottieAnimationView in the
            // constructor.
            sViewsWithIds.put(R.id.typing_animation, 1)
        }
    }
}
