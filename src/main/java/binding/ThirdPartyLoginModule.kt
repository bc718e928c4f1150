/*
 * Fills one learning-progress row from three variables: setType picks which stat the row shows,
 * setStats supplies the numbers and setLoading swaps the value for a spinner. Each setter stores
 * its value and ORs its own bit (type 0x1, loading 0x2, stats 0x4) into mDirtyFlags through
 * markDirty, which also requests a rebind. executeBindings then takes and clears the flags under
 * the lock and updates only the views whose mask meets a set bit.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding.ItemLearningProgressBinding
import com.application.xeropan.R
import profile.ProfileStatType
import stats.LearningStats

/**
 * Implementation of app.binding.ItemLearningProgressBinding for item_learning_progress: slot 1 is
 * the title, 2 the value, 3 the spinner.
 */
class ThirdPartyLoginModule private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemLearningProgressBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as ProgressBar
) {
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as LinearLayout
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

    // The variables are set through their setters only.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setType(type: ProfileStatType?) {
        mType = type
        markDirty(0x1L)
    }

    override fun setLoading(loading: Boolean?) {
        mLoading = loading
        markDirty(0x2L)
    }

    override fun setStats(stats: LearningStats?) {
        mStats = stats
        markDirty(0x4L)
    }

    /**
     * Several setter calls before one frame merge into a single bind, because their bits
     * accumulate until executeBindings clears them.
     */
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
        // 0x8 is the full rebind and is part of every mask.
        if ((dirtyFlags and 0x9L) != 0L) {
            // Depends on the type alone (mask 0x9); a null type clears the title.
            statTitle.text = when (mType) {
                ProfileStatType.TIME_SPENT_IN_APP -> statTitle.context.getString(R.string.profile_stat_time_spent)
                ProfileStatType.STARS -> statTitle.context.getString(R.string.profile_stat_stars)
                ProfileStatType.STREAK -> statTitle.context.getString(R.string.profile_stat_streak)
                null -> null
            }
        }
        // Mask 0xd covers type and stats, since the value is the stat the type selects: with type
        // STARS and stats.stars 12 the text becomes "12", and a null type or null stats gives null
        // text.
        if ((dirtyFlags and 0xdL) != 0L) {
            val stats = mStats
            statValue.text = when (mType) {
                ProfileStatType.TIME_SPENT_IN_APP -> stats?.timeSpentInApp
                ProfileStatType.STARS -> stats?.stars
                ProfileStatType.STREAK -> stats?.streak
                null -> null
            }?.toString()
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            // safeUnbox maps a null loading to false, so the value shows until loading is set to
            // true; INVISIBLE keeps the value's space while the spinner is up.
            val loading = safeUnbox(mLoading)
            statLoading.visibility = if (loading) View.VISIBLE else View.GONE
            statValue.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.stat_title, 1)
            sViewsWithIds.put(R.id.stat_value, 2)
            sViewsWithIds.put(R.id.stat_loading, 3)
        }
    }
}
