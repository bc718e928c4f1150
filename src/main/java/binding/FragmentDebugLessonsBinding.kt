/*
 * Finds the toolbar and the recycler view of the debug lessons layout and exposes them as fields,
 * binding no data. Construction maps three slots, and the dirty-flag methods only record that a
 * first pass is pending until executeBindings clears it.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of fragment_debug_lessons: a toolbar over the list of debug lessons. It only maps the
 * views.
 */
class FragmentDebugLessonsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * The slot numbers come from sViewsWithIds. The cast fails if the view with that id has
     * another type.
     */
    val toolbar: MaterialToolbar = bindings[1] as MaterialToolbar
    val recyclerView: RecyclerView = bindings[2] as RecyclerView

    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    /**
     * Runs after the property initializers above, so toolbar and recyclerView are already read
     * from bindings.
     */
    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag and just marks a pass as pending.
            mDirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // This layout has no variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // With no variables there is nothing to apply. Clearing the flag is what makes
        // hasPendingBindings report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 1)
            sViewsWithIds.put(R.id.recycler_view, 2)
        }
    }
}
