/*
 * Styles a badge from a BadgeState: the card's background colour and the label's text, colour,
 * font and size. Standard and Perfect states each have a fixed look. setState stores the state,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2; executeBindings
 * applies everything when either bit is set. No observable fields are tracked, so only a new state
 * or a full invalidation changes the views.
 */
package app.binding

import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.xeropan.R
import com.google.android.material.card.MaterialCardView
import jg.BadgeState
import kotlin.NoWhenBranchMatchedException

class GradientBadgeBinding private constructor(
    root: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : GradientBadgeBindingBase(root, view) {

    constructor(
        root: DataBindingComponent?,
        view: View,
    ) : this(root, view, mapBindings(root, view, 4, includes, values))

    /**
     * Starts with every bit set; init's invalidateAll then narrows it to 0x2.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: RelativeLayout
    private val mboundView1: MaterialCardView
    private val mboundView2: TextView

    init {
        mboundView0 = bindings[0] as RelativeLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as MaterialCardView
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null)
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Nothing observable is registered, so no field change ever triggers a rebind.
     */
    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int,
    ): Boolean {
        return false
    }

    /**
     * Every variable id is treated as the state, and the argument is cast without a check: a value
     * that is neither null nor a BadgeState throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        setState(variable as BadgeState?)
        return true
    }

    override fun setState(state: BadgeState?) {
        mState = state
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    override fun executeBindings() {
        var badgeStateLabelKotlinLazy: String? = null
        // Taking and clearing the flags under the lock lets a state set mid-pass schedule another
        // pass.
        val dat = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
            dirtyFlags
        }
        val modelBadgeState = mState
        // The label is read only from a non-null state. Otherwise it stays null and is still
        // passed to the TextView below.
        if ((dat and 0x3L) != 0L &&
            modelBadgeState != null
        ) {
            badgeStateLabelKotlinLazy = modelBadgeState.label
        }
        // Example: setState with a Perfect state leaves flags at 0x1, and 0x1 masked with 0x3 is
        // non-zero. The card therefore turns lesson_perfect_gradient_end, and the label is drawn
        // in roboto_black at 16sp.
        if ((dat and 0x3L) != 0L) {
            // A null state leaves the previous colour, font and size in place; only the text is
            // reset.
            if (modelBadgeState != null) {
                // Any BadgeState other than Standard or Perfect throws in each of these when
                // blocks.
                mboundView1.setCardBackgroundColor(
                    ContextCompat.getColor(
                        mboundView1.context,
                        when (modelBadgeState) {
                            is BadgeState.Standard -> R.color.blue_500
                            is BadgeState.Perfect -> R.color.lesson_perfect_gradient_end
                            else -> throw NoWhenBranchMatchedException()
                        },
                    ),
                )
            }
            TextViewBindingAdapter.setText(mboundView2, badgeStateLabelKotlinLazy)
            if (modelBadgeState != null) {
                mboundView2.setTextColor(
                    ContextCompat.getColor(
                        mboundView2.context,
                        when (modelBadgeState) {
                            is BadgeState.Standard -> R.color.shop_default_badge_text
                            is BadgeState.Perfect -> R.color.illustration_yellow_800
                            else -> throw NoWhenBranchMatchedException()
                        },
                    ),
                )
            }
            if (modelBadgeState != null) {
                mboundView2.setTypeface(
                    ResourcesCompat.getFont(
                        mboundView2.context,
                        when (modelBadgeState) {
                            is BadgeState.Standard -> R.font.roboto_medium
                            is BadgeState.Perfect -> R.font.roboto_black
                            else -> throw NoWhenBranchMatchedException()
                        },
                    ),
                )
            }
            if (modelBadgeState != null) {
                // Sizes are in scaled pixels, so they follow the user's font scale: 14 for
                // Standard and 16 for Perfect.
                mboundView2.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    when (modelBadgeState) {
                        is BadgeState.Standard -> 14f
                        is BadgeState.Perfect -> 16f
                        else -> throw NoWhenBranchMatchedException()
                    },
                )
            }
        }
    }

    companion object {
        /**
         * There are no included layouts. gradientShader gets slot 3 only so that it is mapped;
         * nothing here binds it.
         */
        private val includes: ViewDataBinding.IncludedLayouts? = null
        private val values = SparseIntArray()

        init {
            values.put(R.id.gradientShader, 3)
        }
    }
}
