/*
 * Maps the picture finder layout's root, instruction, picture and label and exposes the three as
 * properties; it binds nothing and keeps only the flag cycle that ViewDataBinding needs. The
 * public constructor has mapBindings fill four slots through the id map in sViewsWithIds. The
 * private constructor casts them, tags the root and invalidates once.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R

/**
 * Binding of fragment_picture_finder, where the learner taps the spot on a picture the
 * instruction names: slot 0 is the root, 1 the instruction, 2 the picture, 3 the label of the
 * expression to find. Nothing is bound.
 */
class FragmentPictureFinderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Property initializers run before init, so these casts happen first, in declaration order.
     */
    val instruction = bindings[1] as TextView
    val picture = bindings[2] as ImageView
    val label = bindings[3] as TextView

    /**
     * -1 leaves every bit set until init's invalidateAll replaces it with 0x1.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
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

    /**
     * True between an invalidate and the pass that clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Nothing to bind: the screen loads the picture and handles the taps.
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // The slot numbers here must agree with the indexes read in the property initializers.
            sViewsWithIds.put(R.id.instruction, 1)
            sViewsWithIds.put(R.id.picture, 2)
            sViewsWithIds.put(R.id.label, 3)
        }
    }
}
