/*
 * Hosts the expression screen's two includes, the favourite view in slot 1 and the audio player in
 * slot 2, and keeps them in step with this binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both includes, so callers only drive the
 * parent. setVm stores the view model and marks bit 0x1, and 0x2 marks a full rebind.
 * executeBindings reads neither bit; it clears them and flushes the includes.
 */
package binding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.AudioPlayerViewBinding
import app.binding.ExpressionFavouriteViewBinding
import app.expression.item.ExpressionItemViewModel
import com.application.xeropan.R

/**
 * Implementation of binding.FragmentExpressionBinding for fragment_expression: slot 0 is the root,
 * 1 the included expression content, 2 the included audio player. The screen sets the view model
 * on both includes, so nothing is bound here beyond flushing them.
 */
class DatabaseModule private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentExpressionBinding(
    bindingComponent,
    root,
    bindings[1] as ExpressionFavouriteViewBinding,
    bindings[2] as AudioPlayerViewBinding
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        // Both includes are registered as contained, so rebinds they request run through this
        // binding.
        setContainedBinding(contentLayout)
        setContainedBinding(actionsLayout)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        // Both includes are invalidated along with the parent, so the next pass rebinds them in
        // full.
        contentLayout.invalidateAll()
        actionsLayout.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Stays true while either include still has work, even when this binding's own flags are
        // clear.
        return contentLayout.hasPendingBindings() || actionsLayout.hasPendingBindings()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        contentLayout.setLifecycleOwner(lifecycleOwner)
        // The includes receive the same lifecycle owner as the parent, which their flow
        // observations rely on.
        actionsLayout.setLifecycleOwner(lifecycleOwner)
    }

    // The view model is set through setVm only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVm(vm: ExpressionItemViewModel?) {
        mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Content runs first, then the player; each include's pending bindings run within this
        // pass.
        executeBindingsOn(contentLayout)
        executeBindingsOn(actionsLayout)
    }

    companion object {
        /**
         * Three slots: the root and the two includes.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(3)

        init {
            // Both are included directly in the root, view 0.
            sIncludes.setIncludes(
                0,
                arrayOf("expression_favourite_view", "audio_player_view"),
                intArrayOf(1, 2),
                intArrayOf(R.layout.expression_favourite_view, R.layout.audio_player_view)
            )
        }
    }
}
