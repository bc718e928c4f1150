/*
 * Paints a single view's background from a HighlightModel. setHighlight, which B also reaches,
 * stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then resolves
 * highlight.style.color through ContextUtils.getColor whenever bit 0x1 or the invalidation bit 0x2
 * is pending. The constructor maps two views: index 0 is the ConstraintLayout root and index 1 is
 * the colored view.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.content.ContextUtils
import app.settings.items.HighlightModel
import com.application.xeropan.R

class ColorBarBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ColorBarBindingBase(bindingComponent, root, bindings[1] as View) {
    private var mDirtyFlags: Long = -1
    private val mboundView0: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
    )

    override fun B(variable: Any?): Boolean {
        setHighlight(variable as HighlightModel?)
        return true
    }

    override fun setHighlight(highlight: HighlightModel?) {
        this.highlight = highlight
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Property id 26 is the same one the other single-variable bindings in this package
        // notify.
        notifyPropertyChanged(26)
        super.requestRebind()
    }


    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val highlight = highlight
        var color: Int = 0
        if (dirtyFlags and 0x3L != 0L) {
            // A null highlight, style or color yields 0, and that 0 is then passed to getColor as
            // the value to resolve.
            color = highlight?.style?.color ?: 0
        }


        if (dirtyFlags and 0x3L != 0L) {
            colorView.setBackgroundColor(ContextUtils.getColor(colorView.context,color))
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits are replaced by 0x2. The 0x3 mask
            // still matches it, so the next pass redraws the color.
            mDirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    override fun u(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null

    }

    init {
        colorView.setTag(null);
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null);
        // Tagging the root with this binding lets the data-binding runtime find the binding from
        // the view later.
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }
}
