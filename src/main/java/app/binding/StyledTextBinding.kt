/*
 * Colors a TextView's text and links from a TextStyleModel's TextStyle, leaving the text content
 * untouched. setTextStyleModel, which B also reaches, stores the model, sets bit 0x1 and requests
 * a rebind. executeBindings applies both colors when bit 0x1 or the invalidation bit 0x2 is
 * pending.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.content.ContextUtils
import app.styling.StyledContent.TextStyleModel
import app.styling.StyledContent.TextStyleModel.TextStyle
import com.application.xeropan.R

class StyledTextBinding(bindingComponent: DataBindingComponent?, root: View) :
    StyledTextBindingBase(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0] as TextView
    ) {
    private var mDirtyFlags: Long = -1

    override fun B(variable: Any?): Boolean {
        setTextStyleModel(variable as TextStyleModel?)
        return true
    }

    override fun setTextStyleModel(  model: TextStyleModel?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }




    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Zeroing the flags under the setters' lock makes a model set during this pass
            // schedule a fresh pass.
            mDirtyFlags = 0
        }
        val model0 = model
        var style: TextStyle? = null
        if (dirtyFlags and 0x3L != 0L) {
            if (model0 != null) {
                style = model0?.style
            }
        }
        // With a null model or style, the colors are left as they were rather than reset.
        if (dirtyFlags and 0x3L != 0L && style != null) {
            // Both when blocks have no else and cover ACCENT and GREY. Example: ACCENT gives
            // accent_700 text with accent_500 links, and GREY gives grey_600 for both.
            textView!!.setTextColor(ContextUtils.getColor(textView!!.context,when (style!!) {
                TextStyle.ACCENT -> R.color.accent_700
                TextStyle.GREY -> R.color.grey_600
            }))
            textView!!.setLinkTextColor(ContextUtils.getColor(textView!!.context,when (style!!) {
                TextStyle.ACCENT -> R.color.accent_500
                TextStyle.GREY -> R.color.grey_600
            }))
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
            mDirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    /**
     * Returns false for every field, so no observed change triggers a rebind here.
     */
    override fun u(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }


    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    init{
        textView!!.setTag(null)
        // Tags the root with this binding. invalidateAll then sets 0x2, so the first pass runs
        // even if no model has been set, and in that case the null check leaves the colors alone.
        root.setTag(R.id.dataBinding,this)
        invalidateAll();
    }
}
