/*
 * Binds the progress row shown while more lessons load, a layout with no variables or ids.
 * mapBindings collects one slot, the root. init clears the root's plain tag, stores this binding
 * under R.id.dataBinding so the row's view can lead back to it, and requests a first pass that
 * only zeroes the dirty flags.
 */
package binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R

/**
 * Binding of item_lesson_loading, the progress row shown while more lessons load. It has no variables and binds nothing; slot 0 is the root.
 */
class ItemLessonLoadingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
    )

    init {
        (bindings[0] as View).setTag(null)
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

    // The list adapter's item is not shown here.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Runs on the pass that requestRebind schedules; with nothing bound it only resets the flags
     * so hasPendingBindings turns false.
     */
    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
    }
}
