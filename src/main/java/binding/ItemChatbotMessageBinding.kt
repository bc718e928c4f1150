/*
 * Holds the views of a bot text message row and binds no variables itself; its one real job is to
 * drive the included avatar binding. Construction maps four slots, two of them through
 * sViewsWithIds and the avatar through sIncludes, then marks everything dirty. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the avatar, so the
 * avatar rebinds whenever this row does.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.BotTextMessageBinding
import com.application.xeropan.R
import databinding.ShimmerImageBinding

/**
 * Implementation of app.binding.BotTextMessageBinding for item_chatbot_message: slot 0 is the
 * root, 1 the bubble, 2 its text and 3 the included avatar. The view holder factory binds them.
 */
class ItemChatbotMessageBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BotTextMessageBinding(
    bindingComponent,
    root,
    bindings[3] as ShimmerImageBinding,
    bindings[2] as TextView,
    bindings[1] as FrameLayout
) {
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
        // Registers the avatar as a binding contained in this one.
        setContainedBinding(avatar)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        avatar.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The row counts as pending while the avatar still has work, even after its own bits are
        // clear.
        return avatar.hasPendingBindings()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        avatar.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
        // No views of this row are bound; the pass only runs the avatar's pending bindings.
        executeBindingsOn(avatar)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(4)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The include at slot 3 sits inside the view in slot 0 and is inflated from
            // image_with_shimmer, matching the cast in the constructor.
            sIncludes.setIncludes(0, arrayOf("image_with_shimmer"), intArrayOf(3), intArrayOf(R.layout.image_with_shimmer))
            sViewsWithIds.put(R.id.message_container, 1)
            sViewsWithIds.put(R.id.label, 2)
        }
    }
}
