/*
 * Binds the image descriptor exercise, where the title text and the included flash card follow two
 * StateFlows of the ImageDescriptorView stored by setView. Setting the view (0x1) or the shared
 * lesson view model (0x2) ORs in a bit and requests a rebind. A new value on the title flow (field
 * 0) sets 0x4, a new value on the card flow (field 1) sets 0x8, and invalidateAll sets 0x10.
 * executeBindings tests two masks, so each part is redone only when its own inputs changed, then
 * runs the card's own bindings.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.FlashCardBinding
import app.lesson3.LessonView
import com.application.xeropan.R
import imagedescriptor.ImageDescriptorView

/**
 * Implementation of databinding.FragmentImageDescriptorBinding for fragment_image_descriptor: slot 0
 * is the root (the container), 1 the title, 2 the flash card, 3 the answer grid, 4 the answers'
 * frame, 5 the action buttons' space, 6 the column holding the card. The title and the card follow
 * the view model; the screen fills the grid.
 */
class FragmentImageDescriptorBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : databinding.FragmentImageDescriptorBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as FlashCardBinding,
    bindings[3] as RecyclerView,
    bindings[4] as View,
    bindings[5] as View
) {
    /**
     * Bits: 0x1 view, 0x2 shared view model, 0x4 title flow, 0x8 card flow, 0x10 full rebind.
     */
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
    )

    init {
        // The container is the root in slot 0. Its mapping tag is cleared here, and the column's
        // tag in slot 6 on the next line.
        container.setTag(null)
        (bindings[6] as View).setTag(null)
        // Makes the card a child, so its rebind requests go through this binding.
        setContainedBinding(content)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        content.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return content.hasPendingBindings()
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Field 0 is the title flow and field 1 the card flow. Returning true lets the base class
     * request the rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        val flag = when (localFieldId) {
            0 -> 0x4L
            1 -> 0x8L
            else -> return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        content.setLifecycleOwner(lifecycleOwner)
    }

    override fun setView(view: ImageDescriptorView<*>?) {
        mView = view
        markDirty(0x1L)
    }

    override fun setSharedViewModel(sharedViewModel: LessonView?) {
        mSharedViewModel = sharedViewModel
        // 0x2 is in neither mask of executeBindings, so a new shared view model on its own only
        // reruns the card's bindings.
        markDirty(0x2L)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // 0x10 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x15L) != 0L) {
            // This mask, 0x15, is view (0x1), title flow (0x4) and full rebind (0x10). For
            // example, a card flow update sets only 0x8, which skips this block and runs the next
            // one.
            val title = view?.title
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, title)
            // A null view or a null title flow clears the text.
            this.title.text = title?.value
        }
        // This mask, 0x19, is view (0x1), card flow (0x8) and full rebind (0x10).
        if ((dirtyFlags and 0x19L) != 0L) {
            val model = view?.flashCardModel
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, model)
            content.setFlashCardState(model?.value)
        }
        // Runs on every pass, so the card applies the state just set on it.
        executeBindingsOn(content)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(7)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The card is included inside the column in slot 6 and lands in slot 2. The ids below
            // fill slots 1, 3, 4 and 5.
            sIncludes.setIncludes(
                6,
                arrayOf("flash_card"),
                intArrayOf(2),
                intArrayOf(R.layout.flash_card)
            )
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.answers_recycler_view, 3)
            sViewsWithIds.put(R.id.answers, 4)
            sViewsWithIds.put(R.id.action_buttons, 5)
        }
    }
}
