/*
 * Binds a shop product card together with its included gradient badge binding, which it passes
 * with the title, price and description views to app.binding.ItemShopProductBinding. The card
 * itself binds no data, but it keeps the badge in step: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to the badge, so one call on the card reaches
 * both.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.GradientBadgeBindingBase
import com.application.xeropan.R
import com.google.android.material.card.MaterialCardView

/**
 * Implementation of app.binding.ItemShopProductBinding for item_shop_product: slot 0 is the root card,
 * 1 the title, 2 the price, 3 the description, 4 the included badge. Nothing is bound; the list
 * fills the views and sets the badge state.
 */
class ItemShopProductBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.ItemShopProductBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as TextView,
    bindings[4] as GradientBadgeBindingBase
) {
    private var mDirtyFlags = -1L
    private val mboundView0: MaterialCardView

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as MaterialCardView
        mboundView0.setTag(null)
        // Makes this card the badge's containing binding, so a rebind requested by the badge is
        // scheduled through the card.
        setContainedBinding(badge)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        badge.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The card's lock is released before asking the badge, which checks under its own lock.
        return badge.hasPendingBindings()
    }

    // This layout has no variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        badge.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0
        }
        // Runs the badge's pending bindings after the card's, so one executePendingBindings on the
        // card brings both up to date.
        executeBindingsOn(badge)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(5)
        private val sViewsWithIds = SparseIntArray()

        init {
            // The include sits in the view at slot 0 and its binding goes to slot 4, which the
            // primary constructor casts to GradientBadgeBindingBase; that is why mapBindings gets
            // size 5 and the badge has no id entry.
            sIncludes.setIncludes(0, arrayOf("gradient_badge"), intArrayOf(4), intArrayOf(R.layout.gradient_badge))
            sViewsWithIds.put(R.id.title, 1)
            sViewsWithIds.put(R.id.price, 2)
            sViewsWithIds.put(R.id.description, 3)
        }
    }
}
