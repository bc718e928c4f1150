/*
 * Binds the conversation guide row, whose only view is the root TextView exposed as title. There
 * are no variables and no expressions, so mapBindings is asked for one slot with no includes and
 * no id map. The dirty flag only records that a rebind was requested, and executeBindings clears
 * it again without touching the view.
 */
package binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R

/**
 * Binding of item_conversation_guide: one row of the conversation guide. The root (slot 0) is the
 * title; the guide's item type fills it, nothing is bound here.
 */
class ItemConversationGuideBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val title: TextView = bindings[0] as TextView
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
    )

    init {
        // The tag is cleared after mapping, and the binding is stored under R.id.dataBinding so
        // the root view leads back to it.
        title.setTag(null)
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
     * No variable id is accepted; every call returns false and the text is left alone.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
    }
}
