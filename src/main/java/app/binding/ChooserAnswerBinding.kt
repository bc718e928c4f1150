/*
 * Binds one ChooserAnswerItem to a single TextView. The item's AnswerState sets the view's
 * background, text color and visibility, and its text goes through ChooserStateMapping. B stores
 * the item and sets dirty bit 0x1, while invalidateAll sets bit 0x2. requestRebind then has the
 * data-binding runtime call executeBindings later, which takes and clears the flags under the lock
 * and redraws when either bit is set.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.chooser.AnswerState
import app.chooser.ChooserAnswerItem
import app.content.ContextUtils
import app.text.ChooserStateMapping
import com.application.xeropan.R

class ChooserAnswerBinding(bindingComponent: DataBindingComponent?, root: View) :
    ChooserAnswerBindingBase(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0] as TextView
    ) {
    /**
     * Starts with all bits set, but the init block's invalidateAll replaces that with 0x2 before
     * any binding pass runs.
     */
    private var mDirtyFlags: Long = -1
    override fun B(variable: Any?): Boolean {
        item = variable as ChooserAnswerItem?
        synchronized(this) {
            // OR keeps bits already pending, so an item set right after invalidateAll leaves 0x3,
            // which the 0x3 mask still matches.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // The flags are copied and zeroed under the same lock the setters use. A change
            // arriving during this pass sets fresh bits and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = item
        var itemText: String? = null
        var itemState: AnswerState? = null
        if (dirtyFlags and 0x3L != 0L) {
            if (item != null) {
                itemText = item.text
                itemState = item.state
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            // A null item leaves itemState null. That falls to the default background here,
            // success_500 text color below and a visible view.
            textView!!.background = ContextUtils.Drawables.resolveDrawable(
                textView!!.context, when (itemState) {
                    AnswerState.LIGHT -> R.drawable.chooser_answer_light_bg
                    AnswerState.CORRECT -> R.drawable.chooser_answer_correct_bg
                    AnswerState.INCORRECT -> R.drawable.chooser_answer_incorrect_bg
                    else -> R.drawable.chooser_answer_default_bg
                }
            )


            ChooserStateMapping.setText(textView!!, itemText)
            textView!!.setTextColor(
                ContextUtils.getColor(
                    textView!!.getContext(),
                    when (itemState) {
                        AnswerState.LIGHT -> R.color.grey_700
                        AnswerState.CORRECT -> R.color.success_500
                        AnswerState.INCORRECT -> R.color.error_500
                        else -> R.color.success_500
                    }
                ))


            // DEFAULT uses INVISIBLE rather than GONE, so the answer keeps its space in the
            // layout.
            textView!!.visibility =
                if (itemState == AnswerState.DEFAULT)  View.INVISIBLE else View.VISIBLE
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
     * No observable fields are registered, so this always reports that no rebind is needed.
     */
    override fun u(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    init {
        textView!!.setTag(null)
        super.getRoot().setTag(R.id.dataBinding,this);
        invalidateAll();
    }
}
