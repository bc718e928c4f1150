/*
 * Resolves a GapTextView's gap styling from XML once, at construction. It reads two pixel paddings
 * with dimension defaults and twenty-four drawables, each through a two-step fallback, all from
 * one TypedArray that is recycled before the constructor returns.
 */
package vg

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.application.xeropan.R

/**
 * The GapTextView attributes of one view, read once, in the order TextRoundedBgHelper takes them:
 * attr1 and attr2 are the horizontal and vertical padding around a gap in pixels; then come six
 * sets of four drawables, one set per gap state (empty, active, filled, filled and active,
 * correct, incorrect), each set being the whole gap on one line, then the first, middle and last
 * part of a gap broken over lines. A part not set falls back to its set's whole-gap drawable, a
 * whole-gap drawable not set to the state's gap_background_* drawable.
 */
class GapTextAttributes(context: Context, attrs: AttributeSet?) {
    /**
     * The fields are numbered in TextRoundedBgHelper's parameter order, attr3 matching
     * emptyDrawable through attr26 matching incorrectDrawableRight. Reordering either side
     * mismatches the states without a compile error.
     */
    val attr1: Int
    val attr2: Int
    /**
     * attr3 to attr6 are empty, attr7 to attr10 active, attr11 to attr14 filled, attr15 to attr18
     * filled active, attr19 to attr22 correct, and attr23 to attr26 incorrect.
     */
    val attr3: Drawable
    val attr4: Drawable
    val attr5: Drawable
    val attr6: Drawable
    val attr7: Drawable
    val attr8: Drawable
    val attr9: Drawable
    val attr10: Drawable
    val attr11: Drawable
    val attr12: Drawable
    val attr13: Drawable
    val attr14: Drawable
    val attr15: Drawable
    val attr16: Drawable
    val attr17: Drawable
    val attr18: Drawable
    val attr19: Drawable
    val attr20: Drawable
    val attr21: Drawable
    val attr22: Drawable
    val attr23: Drawable
    val attr24: Drawable
    val attr25: Drawable
    val attr26: Drawable

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GapTextView)
        // The finally block recycles the TypedArray even if a drawable lookup throws midway.
        try {
            // When the attribute is absent, the app's gap_horizontal_padding dimension is used,
            // already rounded to whole pixels.
            attr1 = a.getDimensionPixelSize(
                R.styleable.GapTextView_gapHorizontalPadding,
                context.resources.getDimensionPixelSize(R.dimen.gap_horizontal_padding)
            )
            attr2 = a.getDimensionPixelSize(
                R.styleable.GapTextView_gapVerticalPadding,
                context.resources.getDimensionPixelSize(R.dimen.gap_vertical_padding)
            )
            // A local function over the open TypedArray, so it may run only here, before recycle.
            fun set(whole: Int, left: Int, mid: Int, right: Int, default: Int): List<Drawable> {
                // The resource default is loaded only when the whole-gap attribute is absent. The
                // !! throws if that resource yields no drawable.
                val single = a.getDrawable(whole) ?: ContextCompat.getDrawable(context, default)!!
                // Unset parts share the whole-gap Drawable instance itself. With only
                // gapEmptyDrawable set, all four empty entries are that one object; with nothing
                // set, all four are one gap_background_empty. Shared bounds are fine, because
                // TextRoundedBgHelper sets bounds right before each draw.
                return listOf(single, a.getDrawable(left) ?: single, a.getDrawable(mid) ?: single, a.getDrawable(right) ?: single)
            }
            val empty = set(
                R.styleable.GapTextView_gapEmptyDrawable, R.styleable.GapTextView_gapEmptyDrawableLeft,
                R.styleable.GapTextView_gapEmptyDrawableMid, R.styleable.GapTextView_gapEmptyDrawableRight,
                R.drawable.gap_background_empty
            )
            val active = set(
                R.styleable.GapTextView_gapActiveDrawable, R.styleable.GapTextView_gapActiveDrawableLeft,
                R.styleable.GapTextView_gapActiveDrawableMid, R.styleable.GapTextView_gapActiveDrawableRight,
                R.drawable.gap_background_active
            )
            val filled = set(
                R.styleable.GapTextView_gapFilledDrawable, R.styleable.GapTextView_gapFilledDrawableLeft,
                R.styleable.GapTextView_gapFilledDrawableMid, R.styleable.GapTextView_gapFilledDrawableRight,
                R.drawable.gap_background_filled
            )
            val filledActive = set(
                R.styleable.GapTextView_gapFilledActiveDrawable, R.styleable.GapTextView_gapFilledActiveDrawableLeft,
                R.styleable.GapTextView_gapFilledActiveDrawableMid, R.styleable.GapTextView_gapFilledActiveDrawableRight,
                R.drawable.gap_background_filled_active
            )
            val correct = set(
                R.styleable.GapTextView_gapCorrectDrawable, R.styleable.GapTextView_gapCorrectDrawableLeft,
                R.styleable.GapTextView_gapCorrectDrawableMid, R.styleable.GapTextView_gapCorrectDrawableRight,
                R.drawable.gap_background_correct
            )
            val incorrect = set(
                R.styleable.GapTextView_gapIncorrectDrawable, R.styleable.GapTextView_gapIncorrectDrawableLeft,
                R.styleable.GapTextView_gapIncorrectDrawableMid, R.styleable.GapTextView_gapIncorrectDrawableRight,
                R.drawable.gap_background_incorrect
            )
            // Index 0 is the whole gap, followed by the first, middle and last parts, as set
            // returns them.
            attr3 = empty[0]; attr4 = empty[1]; attr5 = empty[2]; attr6 = empty[3]
            attr7 = active[0]; attr8 = active[1]; attr9 = active[2]; attr10 = active[3]
            attr11 = filled[0]; attr12 = filled[1]; attr13 = filled[2]; attr14 = filled[3]
            attr15 = filledActive[0]; attr16 = filledActive[1]; attr17 = filledActive[2]; attr18 = filledActive[3]
            attr19 = correct[0]; attr20 = correct[1]; attr21 = correct[2]; attr22 = correct[3]
            attr23 = incorrect[0]; attr24 = incorrect[1]; attr25 = incorrect[2]; attr26 = incorrect[3]
        } finally {
            // After recycle, the TypedArray must not be read again.
            a.recycle()
        }
    }
}
