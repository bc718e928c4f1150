/*
 * Shows the after-lesson summary by driving its layout from UserProgressSummaryViewModel. onCreate
 * hands the view model the LessonResultSummary argument, and the layout binds to the same view
 * model. Two collectors started in onViewCreated then react to it: one carries out each one-shot
 * action through perform, which touches the binding and the host activity, and the other fills the
 * learned_expressions container with one child fragment per expression. The binding is held only
 * while the view exists.
 */
package com.belriria.student.feature.dashboard.learning.lesson.user_progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.expression.item.ExpressionItemFragmentFactory
import androidx.lifecycle.lifecycleScope
import adapter.ItemTypeRegistry
import app.binding.FragmentUserProgressSummaryBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import dashboard.userprogress.SkillItem
import dashboard.userprogress.UserProgressSummaryAction
import dashboard.userprogress.UserProgressSummaryViewModel
import launcher.LifecycleLauncher
import navigation.NavigationHelper
import recycler.BindingAdapter
import recycler.BindingListAdapter
import recycler.bind

/**
 * After the lesson's result: the XP it brought, the user's level and the skills the lesson
 * trained, shown one after the other, and the expressions it taught, each on its own expression
 * screen; continuing ends the lesson, or opens the offer the result came with.
 */
class UserProgressSummaryFragment : BaseFragment() {

    /**
     * Must be set before onCreate, which reads it to hand over the summary; the layout and both
     * collectors read it afterwards.
     */
    override lateinit var viewModel: UserProgressSummaryViewModel

    /**
     * Builds one child fragment per learned expression; it must be set before the view is created.
     */
    lateinit var expressionItemFragmentFactory: ExpressionItemFragmentFactory

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var currentBinding: FragmentUserProgressSummaryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The summary is handed over only on first creation, so a recreated fragment does not
        // reset the view model with it. A missing "resultSummary" argument throws at the !!.
        if (savedInstanceState == null) {
            viewModel.setArgument(BundleCompat.getParcelable(requireArguments(), "resultSummary", LessonResultSummary::class.java)!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentUserProgressSummaryBinding>(
            inflater, R.layout.fragment_user_progress_summary, container, false
        )
        currentBinding = binding
        // Lets the layout's bound values follow the view model for as long as the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) {
            viewModel.actionEvents.collect { action -> perform(action) }
        }
        LifecycleLauncher.launch(this) {
            // The container is filled only while it is empty, so a repeated emission, or children
            // the fragment manager restored after recreation, never add expressions twice. An
            // empty list commits nothing, which leaves the container empty for a later emission.
            viewModel.learnedExpressions.collect { expressions ->
                if (childFragmentManager.findFragmentById(R.id.learned_expressions) == null) {
                    childFragmentManager.commit { expressions.forEach { add(R.id.learned_expressions, expressionItemFragmentFactory.create(it)) } }
                }
            }
        }
    }

    private fun perform(action: UserProgressSummaryAction) {
        // An action collected after the view is gone is dropped rather than touching a destroyed
        // layout.
        val binding = currentBinding ?: return
        when (action) {
            // Binds the skill list to viewModel.skillItems in the view's lifecycle scope, with
            // item_skill as the layout of every row.
            UserProgressSummaryAction.ShowSkillItems -> binding.skillItemList.bind(
                viewLifecycleOwner.lifecycleScope,
                viewModel.skillItems,
                BindingAdapter(ItemTypeRegistry<SkillItem>(), { parent, _ -> BindingListAdapter<SkillItem>(parent, R.layout.item_skill) }),
            )
            UserProgressSummaryAction.ShowLevelProgress -> viewModel.onLevelTextViewFadeIn()
            is UserProgressSummaryAction.ShowLevelUp -> if (action.isLevelUp) {
                // Only a real level-up plays the confetti and drops the old level; with isLevelUp
                // false the action does nothing.
                binding.confettiAnimationView.playAnimation()
                viewModel.dismissOldLevel()
            }
            // Only flips the layout's successful flag; what that shows is decided by the layout.
            UserProgressSummaryAction.FinishSummary -> binding.setSuccessful(true)
            is UserProgressSummaryAction.ShowSales -> {
                // The shop is started before this activity finishes, so the sales offer opens in
                // its place.
                NavigationHelper.openShop(requireActivity(), ShopActivityStartDestination.Sales(action.salesMode))
                requireActivity().finish()
            }
            // With nothing else to show, continuing only closes the host activity.
            UserProgressSummaryAction.ActionNone -> requireActivity().finish()
            // The store's in-app review is not part of this build.
            UserProgressSummaryAction.ShowInAppReview -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here makes perform ignore any later action.
        currentBinding = null
    }
}
