/*
 * Binds the practice expressions screen to its view model: the statistics state flow drives three
 * included counters and the included header, and the view model supplies the counter click
 * handlers. Dirty bits record what changed (0x1 the statistics flow emitted, 0x2 a new view model,
 * 0x4 everything). Setters and the flow callback raise them, and executeBindings clears them under
 * the lock and redoes only the blocks their mask hits. Each pass ends by running the included
 * bindings, so the whole screen settles together.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.application.xeropan.R
import expression.statistics.ExpressionStatistics
import feature.practice.expressions.PracticeExpressionsViewModel

/**
 * Implementation of databinding.FragmentPracticeExpressionsBinding for fragment_practice_expressions:
 * slot 0 is the root (the scroll view), 1 and 2 the tagged containers, 3 the included header, 4 to
 * 6 the included counters, 7 the category grid. Observed slot 0 is expressionStatistics, which
 * feeds the counters and the header.
 */
class FragmentPracticeExpressionsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : databinding.FragmentPracticeExpressionsBinding(
    bindingComponent,
    root,
    bindings[4] as PracticeExpressionCounterBinding,
    bindings[7] as RecyclerView,
    bindings[0] as NestedScrollView,
    bindings[5] as PracticeExpressionCounterBinding,
    bindings[6] as PracticeExpressionCounterBinding,
    bindings[3] as PracticeVocabularyStrengthHeaderBinding
) {
    /**
     * Starts with every bit set, though the init block at once narrows it to the full-rebind bit
     * 0x4; it is read and written only while holding the lock on this binding.
     */
    private var mDirtyFlags = -1L
    private val mboundView1: LinearLayout
    private val mboundView2: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
    )

    init {
        scrollView.setTag(null)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as LinearLayout
        mboundView2.setTag(null)
        setContainedBinding(topBar)
        setContainedBinding(firstCounter)
        setContainedBinding(secondCounter)
        setContainedBinding(thirdCounter)
        // Storing the binding on the root view lets a later lookup on that view return this
        // instance.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Rebuilt on every read, header first and then the three counters; invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings all walk it.
     */
    private val includes get() = listOf(topBar, firstCounter, secondCounter, thirdCounter)

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed: a full rebind already covers every block, so earlier bits
            // add nothing.
            mDirtyFlags = 0x4L
        }
        includes.forEach { it.invalidateAll() }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Pending work in any included binding also counts, so waiting for this screen to settle
        // waits for them too.
        return includes.any { it.hasPendingBindings() }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only slot 0, the statistics flow, with field id 0 is observed; a true return lets the
        // base class schedule the rebind, which is why no requestRebind appears here.
        if (localFieldId != 0 || fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    override fun setViewModel(viewModel: PracticeExpressionsViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includes.forEach { it.setLifecycleOwner(lifecycleOwner) }
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val viewModel = mViewModel
        var statistics: ExpressionStatistics? = null
        // Example: a statistics emission alone gives flags 0x1, which hits this mask (0x7) but not
        // 0x6 or 0x4, so only the counts and progress change while the listeners and titles stay
        // as they were.
        if ((dirtyFlags and 0x7L) != 0L) {
            val statisticsFlow = viewModel?.expressionStatistics
            // Re-registering on each pass moves the slot-0 observation to the current view model's
            // flow; with no view model the flow is null and the counters and header receive null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, statisticsFlow)
            statistics = statisticsFlow?.value
            firstCounter.setCount(statistics?.passiveLearnt)
            secondCounter.setCount(statistics?.activeLearnt)
            thirdCounter.setCount(statistics?.favorite)
            topBar.setProgress(statistics?.progress)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            firstCounter.setOnClick(viewModel?.let { { it.onPassiveClicked() } })
            secondCounter.setOnClick(viewModel?.let { { it.onActiveClicked() } })
            thirdCounter.setOnClick(viewModel?.let { { it.onFavouriteClicked() } })
        }
        // Titles come from string resources that do not change with the data, so only a full
        // rebind sets them.
        if ((dirtyFlags and 0x4L) != 0L) {
            val context = root.context
            firstCounter.setTitle(context.getString(R.string.practice_passive_expressions))
            secondCounter.setTitle(context.getString(R.string.practice_active_expressions))
            thirdCounter.setTitle(context.getString(R.string.practice_favourite_expressions))
        }
        // Runs the pending bindings of the header and counters now, after the values above were
        // handed to them.
        includes.forEach { executeBindingsOn(it) }
    }

    companion object {
        /**
         * Sized for the eight slots: the include in container slot 1 becomes the header in slot 3,
         * and the three counters in container slot 2 take slots 4 to 6.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(8)
        private val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(
                1,
                arrayOf("practice_vocabulary_strength_header"),
                intArrayOf(3),
                intArrayOf(R.layout.practice_vocabulary_strength_header)
            )
            sIncludes.setIncludes(
                2,
                arrayOf("practice_expression_counter", "practice_expression_counter", "practice_expression_counter"),
                intArrayOf(4, 5, 6),
                intArrayOf(R.layout.practice_expression_counter, R.layout.practice_expression_counter, R.layout.practice_expression_counter)
            )
            // The grid is found by its ID rather than by a binding tag, and it lands in slot 7.
            sViewsWithIds.put(R.id.pager_recycler, 7)
        }
    }
}
