/*
 * Holds the views of a help placeholder row and binds no data. The constructor maps the shimmer
 * root and the placeholder, which is found through its id in sViewsWithIds, then tags the root
 * with this binding. Every rebind only clears the dirty bits.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Binding of item_chatbot_help_placeholder: a shimmering stand-in for a help option while the help
 * loads. Slot 0 is the shimmer, 1 the placeholder box; nothing is bound.
 */
class ItemChatbotHelpPlaceholderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val shimmer: ShimmerFrameLayout = bindings[0] as ShimmerFrameLayout
    /**
     * Filled by mapBindings because R.id.placeholder is mapped to slot 1 in the companion object.
     */
    val placeholder: View = bindings[1] as View
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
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

    /**
     * The layout has no variables, so every id is refused.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Clearing the bits is the only effect; hasPendingBindings then reports false until
     * invalidateAll runs again.
     */
    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.placeholder, 1)
        }
    }
}
