/*
 * Maps the microphone permission layout's root, two texts and two buttons and exposes the four as
 * public properties; it binds no value and sets no listener here. The public constructor gets five
 * slots from mapBindings, placed by the id map in sViewsWithIds. The private constructor casts
 * them, tags the root and invalidates once.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of fragment_microphone_permission, asking for the microphone before speaking: slot 0 is
 * the root, 1 the title, 2 the description, 3 the allow button, 4 the skip button. No screen in the
 * tree uses it yet, so nothing is bound.
 */
class FragmentMicrophonePermissionBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * Each property is cast from its slot while the object is built, so the types here must match
     * the views the layout has under those ids.
     */
    val titleText: TextView = bindings[1] as TextView
    val descriptionText: TextView = bindings[2] as TextView
    val allowButton: MaterialButton = bindings[3] as MaterialButton
    val skipButton: MaterialButton = bindings[4] as MaterialButton
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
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
     * True from construction until a pass runs, since invalidateAll leaves 0x1 behind.
     */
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
        // Reads and clears the flags in one locked step, so a bit set while the pass runs stays
        // for the next one.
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
            // Filled once when the class loads; mapBindings uses these pairs for every instance.
            sViewsWithIds.put(R.id.title_text, 1)
            sViewsWithIds.put(R.id.description_text, 2)
            sViewsWithIds.put(R.id.allow_button, 3)
            sViewsWithIds.put(R.id.skip_button, 4)
        }
    }
}
