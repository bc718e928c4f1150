/*
 * Shows the practice screen: top bar counters, a grid of expression categories, and a scroll view
 * whose position is reported to the view model. Data binding builds the view in onCreateView.
 * onViewCreated then sets the top bar fonts, binds the grid to the view model's item stream and
 * attaches the scroll listener. The view is released in onDestroyView. The grid and the scroll
 * listener both read the binding, so they work only between those two callbacks, while the
 * injected view model is also notified on every onStart.
 */
package com.belriria.student.feature.dashboard.practice.practice_expressions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import adapter.ItemTypeRegistry
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import databinding.FragmentPracticeExpressionsBinding
import decoration.SpacingItemDecoration
import expressions.AppContextHolder
import expressions.CategoryItemMapper
import feature.practice.expressions.PracticeExpressionsViewModel
import expressions.ViewCreatedTask
import expressions.ViewLifecycleTask
import javax.inject.Inject
import launcher.LifecycleLauncher
import recycler.BindingAdapter
import recycler.applyItemDecoration
import recycler.bind
import app.dashboard.learn.setTickerTypeface

class PracticeExpressionsFragment : BaseFragment() {
    companion object {
        /**
         * Serves both as the adapter position of the first category item and as the fallback
         * height when that item has no view holder.
         */
        const val DEFAULT_VALUE = 0
    }

    private var currentBinding: FragmentPracticeExpressionsBinding? = null
    /**
     * Throws when read outside the span from onCreateView to onDestroyView, because the binding is
     * null there.
     */
    val requireBinding: FragmentPracticeExpressionsBinding get() = currentBinding!!

    override lateinit var viewModel: PracticeExpressionsViewModel
        @Inject set

    fun provideViewModel(): PracticeExpressionsViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_practice_expressions,
            container,
            false
        )
        val binding = currentBinding!!
        // Uses the view lifecycle owner, not the fragment, so bound observers stop when the view
        // is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = provideViewModel()
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter while the binding is still readable; after the next line,
        // requireBinding would throw.
        requireBinding.pagerRecycler.adapter = null
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()

        provideViewModel().onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this, ViewCreatedTask(this, null))
        setupTopBar()
        setupCategories()
        setupScroll()
        LifecycleLauncher.launch(this, ViewLifecycleTask(this, null))
    }

    private fun setupTopBar() {
        listOf(
            requireBinding.topBar.streak,
            requireBinding.firstCounter.ticker,
            requireBinding.secondCounter.ticker,
            requireBinding.thirdCounter.ticker,
        ).forEach { view -> view.setTickerTypeface(R.font.roboto_bold) }
    }

    private fun setupCategories() = with(requireBinding.pagerRecycler) {
        // The same span count feeds both the grid layout manager and the spacing decoration, so
        // the gaps line up with the columns.
        val spanCount = resources.getInteger(R.integer.expression_categories_grid_span_count)
        val spacing = resources.getDimension(R.dimen.expression_categories_grid_spacing).toInt()

        bind(
            viewLifecycleOwner.lifecycleScope,
            provideViewModel().expressionCategoryItems,
            BindingAdapter(
                ItemTypeRegistry(),
                AppContextHolder(this@PracticeExpressionsFragment),
                CategoryItemMapper
            ),
            layoutManager = GridLayoutManager(context, spanCount)
        )
        applyItemDecoration(SpacingItemDecoration(spanCount, spacing))
        itemAnimator = DefaultItemAnimator()
    }

    private fun setupScroll() {
        val scrollView = currentBinding!!.scrollView
        // Attach the scroll listener once the scroll view has been laid out.
        scrollView.post {
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener(ScrollListener(this)))
        }
    }

    private class ScrollListener(private val fragment: PracticeExpressionsFragment) :
        (NestedScrollView, Int, Int, Int, Int) -> Unit {
        override fun invoke(scrollView: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
            val viewModel = fragment.provideViewModel()
            // Maximum scroll offset is content height minus viewport height. Example: a child 2000
            // tall in a scroll view 800 tall gives 1200. If the first category item is 150 tall,
            // the flag turns true from y = 1050. If that item has no view holder because it is
            // scrolled out or not yet laid out, headerHeight is 0 and the flag needs y = 1200.
            val scrollViewContentHeight = scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight
            val headerHeight = fragment.requireBinding.pagerRecycler.findViewHolderForAdapterPosition(DEFAULT_VALUE)?.itemView?.measuredHeight ?: DEFAULT_VALUE

            viewModel.setScrolledToLastExpressionCategory(y >= (scrollViewContentHeight - headerHeight))
        }
    }
}
