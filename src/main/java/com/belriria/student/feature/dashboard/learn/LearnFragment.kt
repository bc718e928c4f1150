/*
 * Drives the Learn tab. The level's rows flow from observeLessons into the recycler. The scroll
 * listener reports the section positions and the layout to the view model, and reportVisibleRange
 * sends onPageScrolled only when the visible range changes, or always on resume. Coroutines tied
 * to the view's lifecycle collect actions, sections, startup actions, links, timer visibility,
 * in-app messages and level changes. The binding, and with it layoutManager, exists only between
 * onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationRunner
import app.binding.FragmentLearnBinding
import app.dashboard.learn.ActionLearnToInAppMessage
import app.dashboard.learn.DeeplinkActionHandler
import app.dashboard.learn.LearnActionsSubscriber
import app.dashboard.learn.LearnView
import app.dashboard.learn.LevelItemClickListener
import app.dashboard.learn.LevelItemViewHolderFactory
import app.dashboard.learn.ScrollPosition
import app.dashboard.learn.SectionIndicator
import app.dashboard.learn.LearnAction
import app.dashboard.learn.SubscribeToSectionsLambda
import app.dashboard.learn.SubscribeToStartupActionsLambda
import app.dashboard.learn.TimerEventMapper
import app.deeplink.DeeplinkHandler
import app.learning.timer.TimerVisibility
import app.levelcontent.LevelContentDiffCallback
import binding.TooltipContentViewBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import common.PreferenceStore
import feature.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import launcher.LifecycleLauncher
import recycler.BindingAdapter
import recycler.bind

/**
 * The Learn tab: the user's level as topics, lesson groups and lessons with their progress and
 * locks, tabs over its sections, and the button that scrolls to the lesson to continue with. The
 * view model is told which rows are on screen, so it loads their progress, and when the level
 * changes the level is loaded again. The header opens the language and level choosers; a free
 * user sees the learning timer. The view model's actions are carried out by LearnActionsSubscriber;
 * the tab also opens the learning link the app was opened with.
 */
class LearnFragment : BaseFragment() {

    lateinit var learnViewModel: LearnView

    lateinit var dashboardViewModel: DashboardViewModel

    lateinit var animationRunner: AnimationRunner

    lateinit var preferenceStore: PreferenceStore

    lateinit var deeplinkHandler: DeeplinkHandler

    /**
     * The same instance as dashboardViewModel, under a second name.
     */
    val sharedViewModel: DashboardViewModel get() = dashboardViewModel

    /**
     * Returns the injected learnViewModel, so the overridden property and the layout see the same
     * view model.
     */
    override val viewModel: LearnView get() = learnViewModel

    private var currentBinding: FragmentLearnBinding? = null

    val binding: FragmentLearnBinding get() = currentBinding!!

    /**
     * Read on each use; it throws if the binding is gone or the recycler has another type of
     * layout manager.
     */
    private val layoutManager get() = binding.levelRecycler.layoutManager as LinearLayoutManager

    // The range last reported to onPageScrolled, so scrolling within it loads nothing again.
    private var visibleRange: IntRange? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentLearnBinding>(inflater, R.layout.fragment_learn, container, false).apply {
            currentBinding = this
            lifecycleOwner = viewLifecycleOwner
            // Qualified because, inside apply, a bare viewModel would be the binding's own
            // variable.
            viewModel = this@LearnFragment.viewModel
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view starts with no reported range, so its first layout always reports.
        visibleRange = null
        binding.levelRecycler.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.observeLessons(),
            BindingAdapter(LevelContentDiffCallback, LevelItemViewHolderFactory(this)::invoke, TimerEventMapper()),
        )
        // Also called with no scroll after a layout that changes the visible rows.
        binding.levelRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Sent on every scroll event, unlike the visible range below, which is sent only
                // when it changes.
                viewModel.onSectionChanged(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition(),
                    layoutManager.findFirstCompletelyVisibleItemPosition(),
                )
                reportVisibleRange(force = false)
                // The loading state is read at this moment, so scroll events during a load do not
                // report the layout.
                if (!viewModel.observeIsLoading().value) {
                    viewModel.onLevelContentLaidOut()
                }
            }
        })
        LifecycleLauncher.launch(this) { LearnActionsSubscriber(this@LearnFragment).subscribeToActions() }
        LifecycleLauncher.launch(this) { SubscribeToSectionsLambda(this@LearnFragment).invoke() }
        LifecycleLauncher.launch(this) { SubscribeToStartupActionsLambda(this@LearnFragment).invoke() }
        // A learning link the app was opened with is opened here, once; only while the tab is in
        // front, so a dashboard the opened app covers leaves the link to the one it starts.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                deeplinkHandler.getDeeplinkAction().filterNotNull().collect {
                    // The handler is reset only when the action handler returns true; otherwise it
                    // is left as it is.
                    if (DeeplinkActionHandler(this@LearnFragment)(it)) deeplinkHandler.reset()
                }
            }
        }
        LifecycleLauncher.launch(this) {
            // Any value other than SHOW hides the timer.
            viewModel.getTimerVisibility().collect { binding.timerView.root.isVisible = it == TimerVisibility.SHOW }
        }
        // The header's language opens the language chooser, its level title the level chooser.
        binding.targetLanguageIcon.setOnClickListener { viewModel.actionsChannel.send(LearnAction.ChangeLanguage) }
        binding.levelTitle.setOnClickListener {
            viewModel.openLevelChooser()
            viewModel.showChangeLevelDialog()
        }
        // Only while the Learn destination is on top: a tab change moves it down at once, before
        // this view stops, and a message not taken then is handed again when the tab shows.
        val learnEntry = findNavController().getBackStackEntry(R.id.learnFragment)
        viewLifecycleOwner.lifecycleScope.launch {
            learnEntry.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.observeInAppMessages().collect { findNavController().navigate(ActionLearnToInAppMessage(it)) }
            }
        }
        LifecycleLauncher.launch(this) {
            // distinctUntilChanged and then drop(1) skip the first level seen, so hideSplash runs
            // only on a real change. Example: levels 3, 3, 4 become 3, 4, then just 4, giving one
            // call.
            viewModel.observeUser().filterNotNull().map { it.currentLevel }.distinctUntilChanged().drop(1).collect {
                viewModel.hideSplash()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Pausing dropped the progress of the rows: the ones on screen load it again.
        reportVisibleRange(force = true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    private fun reportVisibleRange(force: Boolean) {
        // With no rows, both ends are RecyclerView.NO_POSITION, which gives -1..-1; that range is
        // still reported once.
        val range = layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
        // Example: if rows 4 to 9 are visible and a scroll still shows 4 to 9, nothing is sent;
        // showing 5 to 10 sends onPageScrolled(5, 10). A forced call always sends.
        if (force || range != visibleRange) {
            visibleRange = range
            viewModel.onPageScrolled(range.first, range.last)
        }
    }

    /**
     * Scrolls the level content so the row at [index] sits at [position].
     */
    fun scrollToRow(index: Int, position: ScrollPosition) = layoutManager.scrollToPositionWithOffset(
        index, if (position == ScrollPosition.CENTER) binding.levelRecycler.height / 2 else 0
    )

    /**
     * Shows [title] and [description] over the tab; a tap closes it (the binding's tutorial click).
     */
    fun showOverlay(title: String, description: String) {
        // Clears any earlier overlay, so at most one is shown.
        binding.tutorialContainer.removeAllViews()
        // Inflated with attachToParent set to true, so the content is added to the container
        // directly.
        DataBindingUtil.inflate<TooltipContentViewBinding>(layoutInflater, R.layout.tooltip_content_view, binding.tutorialContainer, true).apply {
            tooltipTitle.text = title
            tooltipDescription.text = description
        }
        // Made visible last, once the content is in place.
        binding.tutorialContainer.visibility = View.VISIBLE
    }

    fun highlightTab(tabLayout: TabLayout, tabIndex: Int) {
        // Only the tab at tabIndex is activated, and an index outside 0 until tabCount activates
        // none. Example: with 4 tabs and index 2, the tabs are set false, false, true, false.
        for (index in 0 until tabLayout.tabCount) tabLayout.getTabAt(index)!!.view.isActivated = index == tabIndex
    }

    /**
     * The sections as tabs, each scrolling the list to its section when tapped.
     */
    fun addTabs(tabLayout: TabLayout, sections: List<SectionIndicator>) {
        // All tabs are rebuilt on each call, so no tabs from an earlier list of sections remain.
        tabLayout.removeAllTabs()
        sections.forEachIndexed { index, section ->
            val tab = tabLayout.newTab().setText(section.text)
            // Passing false means adding the tab does not select it.
            tabLayout.addTab(tab, false)
            // The listener gets the section's index in sections, which matches the tab's position
            // because the tabs were cleared first.
            tab.view.setOnClickListener(LevelItemClickListener(this, index))
        }
    }
}
