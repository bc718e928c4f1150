/*
 * Binds a layout that holds only a shimmer view and carries no variables, so the dirty-flag cycle
 * exists only to meet the ViewDataBinding contract. The init block clears the shimmer's tag,
 * registers this object on the root and calls invalidateAll. That sets the single flag 0x1 and
 * asks for a rebind, and executeBindings then clears the flag without touching a view.
 */
package binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Binding of item_conversation_group_shimmer: the shimmering stand-in for a conversation group
 * title while the lessons load. Slot 0 is the shimmer; nothing is bound.
 */
class PronunciationModule private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val shimmer: ShimmerFrameLayout = bindings[0] as ShimmerFrameLayout
    /**
     * Starts with every bit set; init replaces it at once through invalidateAll.
     */
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
    )

    init {
        shimmer.setTag(null)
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Only resets the flag, so hasPendingBindings turns false after the first frame.
     */
    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
    }
}
