/*
 * Shows one flash card page, where the included card content follows the flashCardModel StateFlow
 * of the view model stored in vm. Setting vm ORs in 0x1 and requests a rebind. A new value on the
 * flow arrives through onFieldChange as 0x2, and invalidateAll sets 0x4. executeBindings
 * re-registers the flow as observable field 0, pushes its current value into the content, then
 * runs the content's own bindings. The lifecycle owner is passed to the content, so both sides can
 * observe their flows.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import app.binding.FlashCardBinding
import app.flashcard.FlashCardViewModel
import com.application.xeropan.R
import com.google.android.material.card.MaterialCardView

/**
 * Binding of fragment_flash_card, one page of the flash card pager: slot 0 is the root, 1 the
 * card, 2 the card content. The content shows the view model's flash card model.
 */
class FragmentFlashCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {
    /**
     * Slot 1 comes from sViewsWithIds, and slot 2 from the include table below.
     */
    val cardContainer = bindings[1] as MaterialCardView
    val flashCardContent = bindings[2] as FlashCardBinding

    /**
     * The setter marks 0x1, so the next pass reads the flow of the new view model.
     */
    var vm: FlashCardViewModel? = null
        set(value) {
            field = value
            markDirty(0x1L)
        }

    /**
     * Bits: 0x1 vm, 0x2 flow value change. All bits start set until init's invalidateAll.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        setContainedBinding(flashCardContent)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        flashCardContent.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return flashCardContent.hasPendingBindings()
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Only local field 0, the flash card flow, is tracked, and fieldId 0 means its whole value
     * changed. Returning true lets the base class request the rebind, so nothing is scheduled
     * here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        val flag = when (localFieldId) {
            0 -> 0x2L
            else -> return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or flag
        }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        flashCardContent.setLifecycleOwner(lifecycleOwner)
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
        // 0x4 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x7L) != 0L) {
            // The model is null when vm is null, and the content is then handed a null state. For
            // example, setting vm gives flags 0x1, and 0x1 and 0x7 is nonzero, so this block runs.
            val model = vm?.flashCardModel
            // Registering again on each pass moves observation to the new vm's flow. Each later
            // value of that flow comes back through onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, model)
            flashCardContent.setFlashCardState(model?.value)
        }
        // Runs on every pass, so the content applies the state just set on it.
        executeBindingsOn(flashCardContent)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(3)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The card content sits inside the card, slot 1.
            sIncludes.setIncludes(
                1,
                arrayOf("flash_card"),
                intArrayOf(2),
                intArrayOf(R.layout.flash_card)
            )
            sViewsWithIds.put(R.id.card_container, 1)
        }
    }
}
