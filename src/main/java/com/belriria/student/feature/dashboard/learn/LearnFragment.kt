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
import app.dashboard.learn.ActionLearnToInfo
import app.dashboard.learn.ActionLearnToLanguageChooser
import app.dashboard.learn.ActionLearnToLevelChooser
import app.dashboard.learn.LearnView
import app.dashboard.learn.LevelItemClickListener
import app.dashboard.learn.LevelItemViewHolderFactory
import app.dashboard.learn.ScrollPosition
import app.dashboard.learn.SectionIndicator
import app.dashboard.learn.SubscribeToScreenStateCoroutine
import app.dashboard.learn.TimerEventMapper
import app.deeplink.DeeplinkHandler
import app.learning.timer.TimerVisibility
import app.levelcontent.LevelContentDiffCallback
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserMode
import common.PreferenceStore
import feature.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import launcher.LifecycleLauncher
import navigation.NavigationHelper
import navigation.navigateSafe
import recycler.BindingAdapter
import recycler.bind

/**
 * The Learn tab: the user's level as topics, lesson groups and lessons with their progress and
 * locks, tabs over its sections, and the button that scrolls to the lesson to continue with. The
 * view model is told which rows are on screen, so it loads their progress, and when the level
 * changes the level is loaded again. The header opens the language and level choosers; a free
 * user sees the learning timer.
 */
class LearnFragment : BaseFragment() {

    lateinit var learnViewModel: LearnView

    lateinit var dashboardViewModel: DashboardViewModel

    lateinit var animationRunner: AnimationRunner

    lateinit var preferenceStore: PreferenceStore

    lateinit var deeplinkHandler: DeeplinkHandler

    override val viewModel: LearnView get() = learnViewModel

    private var currentBinding: FragmentLearnBinding? = null

    val binding: FragmentLearnBinding get() = currentBinding!!

    private val layoutManager get() = binding.levelRecycler.layoutManager as LinearLayoutManager

    // The range last reported to onPageScrolled, so scrolling within it loads nothing again.
    private var visibleRange: IntRange? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentLearnBinding>(inflater, R.layout.fragment_learn, container, false).apply {
            currentBinding = this
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LearnFragment.viewModel
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        visibleRange = null
        binding.levelRecycler.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.observeLessons(),
            BindingAdapter(LevelContentDiffCallback, LevelItemViewHolderFactory(this)::invoke, TimerEventMapper()),
        )
        // Also called with no scroll after a layout that changes the visible rows.
        binding.levelRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                viewModel.onSectionChanged(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition(),
                    layoutManager.findFirstCompletelyVisibleItemPosition(),
                )
                reportVisibleRange(force = false)
                if (!viewModel.observeIsLoading().value) {
                    viewModel.navigateBack()
                }
            }
        })
        LifecycleLauncher.launch(this) { viewModel.observeActions().collect(::handleAction) }
        LifecycleLauncher.launch(this) {
            viewModel.getTimerVisibility().collect { binding.timerView.root.isVisible = it == TimerVisibility.SHOW }
        }
        // The header's language opens the language chooser, its level title the level chooser.
        binding.targetLanguageIcon.setOnClickListener {
            findNavController().navigate(ActionLearnToLanguageChooser(LanguageChooserMode.TargetLanguageMode))
        }
        binding.levelTitle.setOnClickListener {
            viewModel.openLevelChooser()
            findNavController().navigate(ActionLearnToLevelChooser(LevelChooserMode.ChangeLevel(false)))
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
        val range = layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
        if (force || range != visibleRange) {
            visibleRange = range
            viewModel.onPageScrolled(range.first, range.last)
        }
    }

    private fun handleAction(action: SubscribeToScreenStateCoroutine) {
        when (action) {
            is SubscribeToScreenStateCoroutine.OpenLesson -> NavigationHelper.openLesson(
                requireActivity(), LessonArguments(action.lessonId, action.type, position = action.position)
            )
            is SubscribeToScreenStateCoroutine.OpenSales ->
                NavigationHelper.openShop(requireActivity(), ShopActivityStartDestination.Sales(action.mode))
            SubscribeToScreenStateCoroutine.OpenShop -> NavigationHelper.openShop(requireActivity(), ShopActivityStartDestination.Shop)
            is SubscribeToScreenStateCoroutine.OpenExamRequirement -> findNavController().navigateSafe(ActionLearnToInfo(action.infoType))
            is SubscribeToScreenStateCoroutine.ShowSections -> addTabs(action.sections)
            // Selecting a tab from code only marks it: the tabs scroll the list through their own
            // click listeners.
            is SubscribeToScreenStateCoroutine.ShowChangeLevelDialog ->
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(action.tabIndex))
            is SubscribeToScreenStateCoroutine.ShowError ->
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(action.tabIndex))
            is SubscribeToScreenStateCoroutine.ScrollToSection -> layoutManager.scrollToPositionWithOffset(
                action.index, if (action.position == ScrollPosition.CENTER) binding.levelRecycler.height / 2 else 0
            )
            SubscribeToScreenStateCoroutine.Loading -> binding.loadingOverlay.visibility = View.VISIBLE
            SubscribeToScreenStateCoroutine.Refresh -> {
                binding.loadingOverlay.visibility = View.GONE
                viewModel.hideSplash()
            }
            // The tutorial overlay closes when tapped.
            SubscribeToScreenStateCoroutine.Tutorial -> binding.tutorialContainer.visibility = View.GONE
        }
    }

    private fun addTabs(sections: List<SectionIndicator>) {
        binding.tabLayout.removeAllTabs()
        sections.forEachIndexed { index, section ->
            val tab = binding.tabLayout.newTab().setText(section.text)
            binding.tabLayout.addTab(tab, false)
            tab.view.setOnClickListener(LevelItemClickListener(this, index))
        }
    }
}
