/*
 * Shows the vocabulary strength as a rounded percentage in a TickerView, next to an animation and
 * title that it maps but does not bind. setProgress stores the value, ORs in bit 0x1 and requests
 * a rebind. invalidateAll, run once by init, sets bit 0x2, so the first pass shows 0% before any
 * progress arrives. No other variable exists, and setVariable accepts no id.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.application.xeropan.R
import com.robinhood.ticker.TickerView
import kotlin.math.roundToInt

/**
 * Binding of practice_vocabulary_strength_header: the pose animation the practice words page
 * plays, and the vocabulary strength as a percentage. Slot 0 is the root, 1 the animation, 2 the
 * title, 3 the ticker.
 */
class PracticeVocabularyStrengthHeaderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {
    val animationView: LottieAnimationView = bindings[1] as LottieAnimationView
    val title: TextView = bindings[2] as TextView
    val streak: TickerView = bindings[3] as TickerView
    private val mboundView0: LinearLayout = bindings[0] as LinearLayout
    /**
     * Null means no value yet and is shown as 0%.
     */
    private var mProgress: Float? = null
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Init calls this, so the first pass writes the ticker even before setProgress.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * The share of learnt expressions, 0 to 1; shown as 0 to 100 %.
     */
    fun setProgress(progress: Float?) {
        mProgress = progress
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            // Scales to 0 to 100 and rounds half up: 0.456 gives 45.6, rounded to 46, shown as
            // 46%. Values are not clamped, so 1.2 shows 120%. A NaN progress makes roundToInt
            // throw IllegalArgumentException.
            streak.setText("${((mProgress ?: 0f) * 100).roundToInt()}%")
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            // Slot numbers must match the casts above: animation 1, title 2, ticker 3.
            sViewsWithIds.put(R.id.animation_view, 1)
            sViewsWithIds.put(R.id.title, 2)
            sViewsWithIds.put(R.id.streak, 3)
        }
    }
}
