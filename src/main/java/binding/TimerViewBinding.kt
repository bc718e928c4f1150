/*
 * Drives the timer view from five variables. The timer state tints the background, the HUD and
 * learn-tab states choose the time text, a click callback becomes the root's listener and a
 * loading flag swaps the text for a progress indicator. Each setter stores its value and calls
 * markDirty with its own bit, 0x1 through 0x10, and invalidateAll sets 0x20. executeBindings
 * clears the flags under the lock and runs only the blocks whose mask contains a set bit, so one
 * variable change rewrites only the views that depend on it.
 */
package binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.learning.timer.HudUiState
import app.learning.timer.LearnTabsUiState
import app.learning.timer.TimerUiState
import com.application.xeropan.R

/**
 * Implementation of app.binding.TimerViewBinding for timer_view: slot 0 is the root, 1 the time
 * text, 2 the progress indicator shown while loading.
 */
class TimerViewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.TimerViewBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as ProgressBar
) {
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setTimerUiState(timerUiState: TimerUiState?) {
        mTimerUiState = timerUiState
        markDirty(0x1L)
    }

    override fun setHudUiState(hudUiState: HudUiState?) {
        mHudUiState = hudUiState
        markDirty(0x2L)
    }

    override fun setLearnTabsUiState(learnTabsUiState: LearnTabsUiState?) {
        mLearnTabsUiState = learnTabsUiState
        markDirty(0x4L)
    }

    override fun setOnTimerClicked(onTimerClicked: Function0<*>?) {
        mOnTimerClicked = onTimerClicked
        markDirty(0x8L)
    }

    override fun setLoading(loading: Boolean?) {
        mLoading = loading
        markDirty(0x10L)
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
        // 0x20 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x21L) != 0L) {
            // Only SALES_OFFER uses the accent color; any other state, or null, gives grey_700.
            val color = if (mTimerUiState == TimerUiState.SALES_OFFER) R.color.accent_500 else R.color.grey_700
            mboundView0.backgroundTintList = ColorStateList.valueOf(mboundView0.context.getColor(color))
        }
        // Mask 0x26: the text reads both HUD and tab state, so a change to either rebuilds it.
        if ((dirtyFlags and 0x26L) != 0L) {
            val state = mLearnTabsUiState
            timerText.text = when {
                state == null -> null
                // While waiting for a refill, the text shows the time until refill inside the
                // timer_view_refill_in string; otherwise it shows the remaining seconds. A null
                // tab state clears the text whatever the HUD state. formatTime passes whole
                // minutes and leftover seconds, so 245 seconds gives 4 and 5.
                mHudUiState == HudUiState.WAIT_TO_REFILL_LEARNING_TIME ->
                    timerText.context.getString(R.string.timer_view_refill_in, formatTime(state.secondsUntilRefill))
                else -> formatTime(state.remainingSeconds)
            }
        }
        if ((dirtyFlags and 0x28L) != 0L) {
            val onTimerClicked = mOnTimerClicked
            // A null callback removes the listener; otherwise each click calls it with no
            // arguments.
            mboundView0.setOnClickListener(if (onTimerClicked == null) null else View.OnClickListener { onTimerClicked() })
        }
        if ((dirtyFlags and 0x30L) != 0L) {
            // A null loading counts as false through safeUnbox.
            val loading = safeUnbox(mLoading)
            timerProgress.visibility = if (loading) View.VISIBLE else View.GONE
            timerText.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }
    }

    /** Minutes and seconds, as "4:05". */
    private fun formatTime(seconds: Long): String =
        timerText.context.getString(R.string.timer_view_time, seconds / 60, seconds % 60)

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.timer_text, 1)
            sViewsWithIds.put(R.id.timer_progress, 2)
        }
    }
}
