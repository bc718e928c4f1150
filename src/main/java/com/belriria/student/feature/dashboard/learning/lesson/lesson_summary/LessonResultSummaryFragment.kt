/*
 * A result screen driven entirely by view model actions: onCreate hands over the navigation
 * arguments once, and the primary button reports its clicks. perform turns each action into text,
 * an animation, an activity result or navigation. Texts are formatted from the view model's
 * resultSummary at the moment each action arrives. Placement tests leave the activity with the
 * recommended level, and other lessons go on to the progress summary.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_summary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import animation.AnimationRequest
import animation.AnimationRunner
import binding.FragmentLessonResultSummaryBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import drarinex.LessonResultSummaryAction
import drarinex.LessonResultSummaryAppearance
import drarinex.LessonResultSummaryViewModel
import launcher.LifecycleLauncher

/**
 * The result of the finished lesson, as the server evaluated it: the share of correct answers,
 * the stars reached or the level a placement test recommends. The primary button goes on to the
 * user progress summary, or ends the lesson with the recommended level.
 */
class LessonResultSummaryFragment : BaseFragment() {

    override lateinit var viewModel: LessonResultSummaryViewModel

    lateinit var animationRunner: AnimationRunner

    private var currentBinding: FragmentLessonResultSummaryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session is evaluated once: the view model outlives a recreated screen.
        if (savedInstanceState == null) {
            // The arguments must hold a LessonResultSummaryArgs under the args key; the !! throws
            // otherwise.
            viewModel.initialize(BundleCompat.getParcelable(requireArguments(), "args", LessonResultSummaryArgs::class.java)!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentLessonResultSummaryBinding>(
            inflater, R.layout.fragment_lesson_result_summary, container, false
        )
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.primaryButton.setOnClickListener { viewModel.onPrimaryButtonClicked() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) {
            viewModel.actions.collect { action -> perform(action) }
        }
    }

    private fun perform(action: LessonResultSummaryAction) {
        // Actions that arrive while there is no view are dropped, including navigation and
        // finishing.
        val binding = currentBinding ?: return
        // Read for each action, so each text shows the summary as it is at that moment.
        val summary = viewModel.resultSummary.value
        when (action) {
            is LessonResultSummaryAction.SetAppearance -> when (action.appearance) {
                LessonResultSummaryAppearance.PLACEMENT_TEST -> binding.scoreText.text =
                    getString(R.string.lesson_result_summary_recommended_level, summary.recommendedLevel)
                // Both star appearances animate the score in and tell the view model when the
                // animation ends.
                LessonResultSummaryAppearance.CORRECT_ANSWERS_WITH_STARS,
                LessonResultSummaryAppearance.SUBTITLE_WITH_STARS ->
                    animationRunner.animateIn(binding.scoreText, AnimationRequest(endAction = viewModel::onLayoutAnimationEnd))
                // These appearances change nothing here.
                LessonResultSummaryAppearance.CORRECT_ANSWERS_WITHOUT_STARS,
                LessonResultSummaryAppearance.PA_EXAM -> Unit
            }
            // A missing percentage is shown as 0: a null solutionPercentage gives the score string
            // formatted with 0.
            LessonResultSummaryAction.SetLessonProgress -> binding.scoreText.text =
                getString(R.string.lesson_result_summary_score, summary.solutionPercentage ?: 0)
            is LessonResultSummaryAction.StarReached -> binding.scoreText.text =
                getString(R.string.lesson_result_summary_stars, action.star)
            LessonResultSummaryAction.ThreeStars -> binding.titleText.setText(R.string.lesson_result_summary_three_stars)
            // Close only enables the primary button; the screen is left through Dismiss,
            // RecommendedLevel or ShowSummary.
            LessonResultSummaryAction.Close -> binding.primaryButton.isEnabled = true
            // Finishes without setting a result, so the caller gets whatever result was last set,
            // which is RESULT_CANCELED by default.
            LessonResultSummaryAction.Dismiss -> requireActivity().finish()
            is LessonResultSummaryAction.RecommendedLevel -> with(requireActivity()) {
                // The result must be set before finish for the caller to receive the level under
                // RECOMMENDED_LEVEL.
                setResult(Activity.RESULT_OK, Intent().putExtra("RECOMMENDED_LEVEL", action.level))
                finish()
            }
            is LessonResultSummaryAction.ShowSummary -> findNavController().navigate(
                R.id.action_lessonResultSummaryFragment_to_userProgressSummaryFragment,
                bundleOf("resultSummary" to action.resultSummary)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
