/*
 * Shows a list of expressions for the type given in the navigation arguments, rendered in a
 * RecyclerView through a BindingAdapter with an expression binder and a button binder. The view
 * model receives the screen type in onCreate, the fragment's start and stop callbacks, and scroll
 * events. On each scroll it gets the last visible position, and at the end of the list it is told
 * whether the content overflows the viewport before being told the bottom was reached. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.practice.expression_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ItemTypeRegistry
import activityutils.ActivityTransitions
import androidx.recyclerview.widget.RecyclerView
import animation.SuspendedAnimationRunner
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import databinding.FragmentExpressionListBinding
import expressionlist.ButtonBinder
import expressionlist.ExpressionBinder
import expressionlist.ExpressionListFragmentArgs
import expressionlist.ExpressionListSubscription
import expressionlist.ExpressionListViewModel
import expressionlist.subscribeToScreenType
import javax.inject.Inject
import launcher.LifecycleLauncher
import recycler.BindingAdapter
import recycler.bind
import recycler.bindScrollAtEndListener
import ui.launchWhenStartedCopy

class ExpressionListFragment : BaseFragment() {

    companion object {
        const val FIRST_PAGE_INDEX = 0
    }

    @Inject
    override lateinit var viewModel: ExpressionListViewModel

    private val args: ExpressionListFragmentArgs by navArgs()

    @Inject
    lateinit var suspendedAnimationRunner: SuspendedAnimationRunner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the type is already known when onViewCreated starts its
        // subscriptions.
        viewModel.setScreenType(args.type)
    }

    private var currentBinding: FragmentExpressionListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other read throws.
     */
    val binding get() = currentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The status bar colour is applied again each time the view is created.
        ActivityTransitions.setStatusBarColor(requireActivity(), R.color.base_background)
        currentBinding = DataBindingUtil.inflate<FragmentExpressionListBinding>(
            inflater,
            R.layout.fragment_expression_list,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ExpressionListFragment.viewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared while binding is still non-null, so the released RecyclerView
        // holds no adapter.
        binding.expressionItems.adapter = null
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        // The view model's onStart and onStop mirror the fragment's started state.
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LifecycleLauncher.launch(this) { subscribeToScreenType() }
        LifecycleLauncher.launch(this, ExpressionListSubscription(this, null))

        binding.toolbar.setNavigationOnClickListener {
            // Closes the whole activity instead of popping a back stack entry.
            activity?.finish()
        }

        launchWhenStartedCopy(viewModel.bannerState, binding.timer.root, suspendedAnimationRunner)

        // Items are collected in the view's lifecycle scope, so collection stops when the view is
        // destroyed.
        binding.expressionItems.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.items,
            BindingAdapter(ItemTypeRegistry(), ExpressionBinder(this), ButtonBinder)
        )

        // The first callback receives the RecyclerView and reports its last visible position; the
        // second measures the list and then signals that the bottom was reached.
        binding.expressionItems.bindScrollAtEndListener(
            viewLifecycleOwner,
            { it, _, _ ->
                viewModel.selectPosition((it.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
            },
            {
                // The total content height is compared with the viewport height below.
                val totalScrollRange = it.computeVerticalScrollRange()
                val visibleScrollRange = it.measuredHeight
                val layoutManager = it.layoutManager as LinearLayoutManager
                val listLastVisibleIndex =
                    layoutManager.childCount - 1
                // If no item is completely visible, this is null, so the position becomes
                // NO_POSITION and the height falls back to 0.
                val listLastVisibleView =
                    layoutManager.findViewByPosition(layoutManager.findLastCompletelyVisibleItemPosition())
                val listLastViewHolderPosition = if (listLastVisibleView != null)
                    (listLastVisibleView.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                else RecyclerView.NO_POSITION
                val lastVisibleViewHolderHeight = it.findViewHolderForLayoutPosition(
                    listLastViewHolderPosition
                )?.itemView?.measuredHeight ?: 0
                // True when the content exceeds the viewport minus the last fully visible item.
                // For example, a range of 2000 with a height of 1200 and an item of 150 gives 2000
                // > 1050, which is true; a range of 800 in the same viewport gives false.
                viewModel.setRefreshing(
                    totalScrollRange > visibleScrollRange - lastVisibleViewHolderHeight
                )
                // Runs after the refreshing flag is set, so the view model sees the updated flag.
                viewModel.onListBottomReached()
            }
        )
    }
}
