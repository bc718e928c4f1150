/*
 * Fills the user info header from five variables: the current level, a previous level from the
 * profile, an old level from just before a lesson, and flags for the level badge and the success
 * check mark. Each setter stores its value and ORs one bit (0x1 to 0x10) into mDirtyFlags through
 * markDirty, and invalidateAll sets 0x20 for a full rebind. executeBindings clears the flags under
 * the lock and redraws only the views whose masks meet a set bit.
 */
package binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R

/**
 * Implementation of app.binding.UserInfoHeaderBinding for user_info_header: slot 1 is the check
 * mark, 2 the level, 3 the earlier level, 4 the badge.
 */
class UserInfoHeaderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.binding.UserInfoHeaderBinding(
    bindingComponent,
    root,
    bindings[1] as ImageView,
    bindings[2] as TextView,
    bindings[3] as TextView,
    bindings[4] as TextView
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    /**
     * Five slots; slots 1 to 4 follow the ids in sViewsWithIds, and the superclass receives them
     * in that order.
     */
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

    override fun setLevel(level: Int) {
        mLevel = level
        markDirty(0x1L)
    }

    override fun setPreviousLevel(previousLevel: Int) {
        mPreviousLevel = previousLevel
        markDirty(0x2L)
    }

    override fun setOldLevel(oldLevel: Int?) {
        mOldLevel = oldLevel
        markDirty(0x4L)
    }

    override fun setLevelBadgeVisible(levelBadgeVisible: Boolean?) {
        mLevelBadgeVisible = levelBadgeVisible
        markDirty(0x8L)
    }

    override fun setSuccessfulState(successfulState: Boolean?) {
        mSuccessfulState = successfulState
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
            levelText.text = levelText.context.getString(R.string.user_info_level, mLevel)
        }
        // Mask 0x27 joins level, previous level and old level, since showing the earlier level
        // needs all three.
        if ((dirtyFlags and 0x27L) != 0L) {
            // oldLevel (after a lesson) wins over previousLevel (profile); 0 means there is none.
            val earlier = mOldLevel ?: mPreviousLevel
            // The earlier level shows only when it is positive and differs from the current one.
            // Level 5 with old level null and previous level 3 shows 3, while old level 5 with
            // level 5 hides it, even if the previous level is 3.
            val shown = earlier > 0 && earlier != mLevel
            BindingAdapters.setVisibleIf(previousLevelText, shown)
            // The text is cleared when hidden, so an outdated level is not left in the view.
            previousLevelText.text = if (shown) previousLevelText.context.getString(R.string.user_info_previous_level, earlier) else null
        }
        if ((dirtyFlags and 0x28L) != 0L) {
            // safeUnbox turns a null flag into false, for both the badge and the check mark.
            BindingAdapters.setVisibleIf(levelBadge, safeUnbox(mLevelBadgeVisible))
        }
        if ((dirtyFlags and 0x30L) != 0L) {
            BindingAdapters.setVisibleIf(successIcon, safeUnbox(mSuccessfulState))
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.success_icon, 1)
            sViewsWithIds.put(R.id.level_text, 2)
            sViewsWithIds.put(R.id.previous_level_text, 3)
            sViewsWithIds.put(R.id.level_badge, 4)
        }
    }
}
