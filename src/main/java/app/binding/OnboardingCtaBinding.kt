/*
 * Sets one TextView's text from the kind of onboarding list item bound to it. setVariable stores
 * any variable as the ChooserListItem, sets bit 0x1 and requests a rebind. executeBindings picks a
 * string resource by the item's runtime type and applies it through BindingAdapters.setText. Bit
 * 0x2 comes from invalidateAll, which the init block calls once the views are tagged.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.BindingAdapters
import app.onboarding.ChooserListItem
import app.onboarding.LoadingItem
import app.onboarding.SectionItem
import com.application.xeropan.R

class OnboardingCtaBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : OnboardingCtaBindingBase(bindingComponent, root, bindings[1] as TextView) {
    private var mDirtyFlags: Long = -1
    private val mboundView0: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
    )

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // variableId is ignored, so every variable lands in item. A value that is not a
        // ChooserListItem fails the cast.
        item =variable as ChooserListItem?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Copying and zeroing under the lock means a change made during this pass schedules
            // another pass rather than being dropped.
            mDirtyFlags = 0
        }
        val item = item
        var viewTextViewContextResources: String? = null

        if (dirtyFlags and 0x3L != 0L) {
            // Example: a SectionItem gives target_language_cant_find_desired_language_label and a
            // LoadingItem gives cant_find_source_language. Any other item type throws
            // IllegalArgumentException during the binding pass, and a null item fails at the !!
            // check.
            viewTextViewContextResources = textView.context.getString(
                if (item!! is SectionItem) {
                    R.string.target_language_cant_find_desired_language_label
                } else if (item is LoadingItem) {
                    R.string.cant_find_source_language
                } else throw IllegalArgumentException("Invalid onboarding cta!")
            )
            BindingAdapters.setText(textView, viewTextViewContextResources)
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
     * No observable fields are registered, so nothing observed here can trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    init {
        textView.setTag(null);
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
       }
}
