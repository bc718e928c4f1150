/*
 * Holds a bot image message row with two included image_with_shimmer bindings, the avatar and the
 * image, and binds no variables itself. Every lifecycle call is forwarded to both includes.
 * invalidateAll marks both dirty, hasPendingBindings is true while either has work,
 * setLifecycleOwner hands both the owner, and executeBindings runs the avatar first and then the
 * image.
 */
package binding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.BotImageMessageBinding
import com.application.xeropan.R
import databinding.ShimmerImageBinding

/**
 * Implementation of app.binding.BotImageMessageBinding for item_chatbot_message_image: slot 0 is
 * the root, 1 the included avatar and 2 the included image. The view holder factory loads both.
 */
class ItemChatbotMessageImageBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BotImageMessageBinding(
    bindingComponent,
    root,
    bindings[1] as ShimmerImageBinding,
    bindings[2] as ShimmerImageBinding
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        setContainedBinding(avatar)
        // The image is registered as a contained binding just like the avatar above.
        setContainedBinding(imageWithShimmer)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        avatar.invalidateAll()
        imageWithShimmer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Short-circuits: the image is asked only when the avatar has nothing pending.
        return avatar.hasPendingBindings() || imageWithShimmer.hasPendingBindings()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        avatar.setLifecycleOwner(lifecycleOwner)
        imageWithShimmer.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        // The row's own flag is cleared first; its own views carry no bindings, so the pass
        // consists of the two includes.
        synchronized(this) {
            mDirtyFlags = 0L
        }
        executeBindingsOn(avatar)
        executeBindingsOn(imageWithShimmer)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(3)

        init {
            // Both includes sit in the root's group (slot 0) and use the same layout. Slots 1 and
            // 2 decide which one becomes avatar and which becomes imageWithShimmer, matching the
            // casts in the constructor.
            sIncludes.setIncludes(
                0,
                arrayOf("image_with_shimmer", "image_with_shimmer"),
                intArrayOf(1, 2),
                intArrayOf(R.layout.image_with_shimmer, R.layout.image_with_shimmer)
            )
        }
    }
}
