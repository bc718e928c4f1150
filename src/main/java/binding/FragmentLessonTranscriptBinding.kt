/*
 * Maps the inflated transcript layout to its root, a header text and a RecyclerView, and keeps the
 * dirty-flag cycle of ViewDataBinding although no value is bound. The public constructor asks
 * mapBindings for three slots, and sViewsWithIds decides which id lands in slot 1 and which in
 * slot 2. The private constructor then casts them, tags the root with the binding and invalidates
 * it once.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R

/**
 * Binding of fragment_lesson_transcript, the transcript or translation of the lesson content: slot
 * 0 is the root, 1 the header, 2 the transcript items. No screen in the tree uses it yet, so
 * nothing is bound.
 */
class FragmentLessonTranscriptBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Cast from the slot array while the object is built, so a layout with another view type under
     * header_text fails here.
     */
    val headerText: TextView = bindings[1] as TextView
    val transcriptRecyclerView: RecyclerView = bindings[2] as RecyclerView
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Registers the binding under R.id.dataBinding so DataBindingUtil.getBinding can find it
        // from the root.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        // Schedules a binding pass instead of running it now.
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        if (dirtyFlags == 0L) return
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.header_text, 1)
            sViewsWithIds.put(R.id.transcript_recycler_view, 2)
        }
    }
}
