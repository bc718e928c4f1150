/*
 * Binds an expression's text and favourite button to two StateFlows of ExpressionViewModel and
 * forwards button taps to it. Emissions reach onFieldChange and set bit 0 for the expression or
 * bit 1 for the favourite state; setVm sets 0x4 and invalidateAll 0x8. executeBindings clears the
 * flags and runs only the blocks whose masks match, re-registering each observed flow so it
 * follows the current view model.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.application.xeropan.R
import feature.expression.viewmodel.ExpressionViewModel

/**
 * Implementation of app.binding.ExpressionFavouriteViewBinding for expression_favourite_view:
 * slot 0 is the root, 1 the expression text, 2 the favourite button. Flow slot 0 observes the
 * expression, 1 its favourite state.
 */
class ExpressionFavouriteViewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ExpressionFavouriteViewBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as ImageButton
) {
    private var mDirtyFlags = -1L
    private val mboundView0: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The view model is set through setVm only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Field id 0 is a whole-value change; only the two flow slots are handled.
        if (fieldId != 0 || localFieldId !in 0..1) return false
        synchronized(this) {
            // For example, an isFavourite emission on slot 1 sets 0x2, which matches only 0xe, so
            // the expression text is not rewritten.
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    override fun setVm(vm: ExpressionViewModel?) {
        mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val vm = mVm
        // 0x4 (new view model) and 0x8 (full rebind) are part of every mask.
        if ((dirtyFlags and 0xdL) != 0L) {
            val expression = vm?.expression
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, expression)
            // A null view model or expression leaves the text empty.
            expressionText.text = expression?.value?.expression
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            val isFavourite = vm?.isFavourite
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isFavourite)
            // For example, true gives a selected button with the filled star, while false or no
            // view model gives the empty star.
            val favourite = safeUnbox(isFavourite?.value)
            favouriteButton.isSelected = favourite
            favouriteButton.setImageResource(
                if (favourite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
        // The listener changes only with a new view model or a full rebind, never on emissions; a
        // null view model removes it.
        if ((dirtyFlags and 0xcL) != 0L) {
            favouriteButton.setOnClickListener(if (vm == null) null else View.OnClickListener { vm.onFavouriteButtonClicked() })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.expression_text, 1)
            sViewsWithIds.put(R.id.favourite_button, 2)
        }
    }
}
