/*
 * Shows the user's profile: level progress, XP and stats tickers, a leave-review button, tooltips
 * and a toolbar menu, all driven by ProfileViewModel through data binding. A fragment result under
 * "LEAVE_REVIEW_RESULT_KEY" tells the view model a review was sent. Each start forwards onStart,
 * then sets the level progress bar from the user's levelUpRatio. Each stop cancels that animation
 * before forwarding onStop. The binding lives only between onCreateView and onDestroyView, and the
 * scroll listener is removed before the binding is dropped.
 */
package com.belriria.student.feature.dashboard.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import animation.AnimationRunner
import animation.SuspendedAnimationRunner
import com.application.xeropan.R
import com.bumptech.glide.RequestManager
import com.belriria.student.architecture.base.BaseFragment
import databinding.FragmentProfileBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import launcher.LifecycleLauncher
import popup.TooltipPopup
import profile.ObserveProfile
import profile.ObserveSettings
import profile.ProfileViewModel
import tooltip.TooltipContent
import tooltip.lazyTooltip
import app.dashboard.learn.setTickerTypeface
import viewutils.bindScrollToEndListener
import ui.launchWhenStartedCopy as showAnimationUi

/**
 * Although the class is open, every lifecycle override and the view model are final, so subclasses
 * cannot change this setup.
 */
open class ProfileFragment : BaseFragment() {

    @Inject
    lateinit var requestManager: RequestManager

    @Inject
    lateinit var animationHelper: AnimationRunner

    @Inject
    lateinit var suspendedAnimationRunner: SuspendedAnimationRunner

    private var currentBinding: FragmentProfileBinding? = null
    val binding: FragmentProfileBinding get() = currentBinding!!

    final override lateinit var viewModel: ProfileViewModel

    /**
     * Created on first access; a single popup serves both the level-info and settings-info
     * anchors.
     */
    val profileSettingsTooltip: TooltipPopup by lazyTooltip { TooltipContent.ProfileSettings }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so a result delivered before the view exists still reaches the
        // view model; the sender must use the same key string.
        setFragmentResultListener("LEAVE_REVIEW_RESULT_KEY") { _, _ ->
            viewModel.onUserSentAppReview()
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate<FragmentProfileBinding>(
            inflater, R.layout.fragment_profile, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ProfileFragment.viewModel
        }
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Casting null selects the NestedScrollView listener overload over the View one, which
        // would otherwise be ambiguous.
        binding.scrollContainer.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        currentBinding = null
    }

    final override fun onStart() {
        super.onStart()
        viewModel.onStart()
        // Runs on every start, so progress is reapplied after each stop has cancelled the
        // animation. If the first value of user is null, the block does nothing.
        LifecycleLauncher.launchWhenStarted(this) {
            if (viewModel.user.first() != null) {
                val user = viewModel.user.filterNotNull().first()
                binding.level.levelProgress.setProgress(user.level.levelUpRatio)
            }
        }
    }

    final override fun onStop() {
        super.onStop()
        // Cancels the progress animation started in onStart, before the view model is stopped.
        binding.level.levelProgress.cancelAnimation()
        viewModel.onStop()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are launched through LifecycleLauncher against the fragment in the
        // started state.
        LifecycleLauncher.launchWhenStarted(this, ObserveProfile(this, null))
        LifecycleLauncher.launchWhenStarted(this, ObserveSettings(this, null))

        // Applies leaveReviewButtonVisibility to the leave-review button through
        // suspendedAnimationRunner.
        showAnimationUi(viewModel.leaveReviewButtonVisibility, binding.leaveReviewButton, suspendedAnimationRunner)
        // Bottom is reached when child height minus (scrollY plus view height) is exactly 0: child
        // 3000, view 1000 and scrollY 2000 give 0, so true.
        binding.scrollContainer.bindScrollToEndListener(viewLifecycleOwner, binding.appbarLayout) { scrollView, _, _, _, _ ->
            val contentHeight = scrollView.getChildAt(0).height
            val viewHeight = scrollView.height
            viewModel.setScrolledToBottom(contentHeight - (scrollView.scrollY + viewHeight) == 0)
        }

        binding.collectedXpTicker.setTickerTypeface(R.font.roboto_medium)
        binding.levelInfo.root.setOnClickListener { profileSettingsTooltip.showHorizontally(it) }
        binding.settingsInfo.root.setOnClickListener { profileSettingsTooltip.showHorizontally(it) }
        // Gives all nine weekly, monthly and total stat tickers the bold font.
        listOf(
            binding.weeklyStats.current,
            binding.weeklyStats.previous,
            binding.weeklyStats.change,
            binding.monthlyStats.current,
            binding.monthlyStats.previous,
            binding.monthlyStats.change,
            binding.totalStats.current,
            binding.totalStats.previous,
            binding.totalStats.change
        ).forEach { it.setTickerTypeface(R.font.roboto_bold) }
        // Returning true marks the click as handled; any other item id returns false and is left
        // to other handlers.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.reset -> {
                    viewModel.dismissOldLevel()
                    true
                }
                R.id.settings -> {
                    viewModel.onProfileSettingsClick()
                    true
                }
                else -> false
            }
        }
    }
}
