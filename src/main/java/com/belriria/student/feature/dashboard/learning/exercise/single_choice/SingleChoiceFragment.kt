/*
 * Shows a single-choice exercise as a list of question cards with an audio player, all bound to
 * one SingleChoiceViewModel and the LessonView shared view model. onCreateView inflates the
 * data-binding layout and stores it, onViewCreated wires the RecyclerView and player to that
 * stored binding, and onDestroyView releases it. The exercise id comes from navigation arguments.
 */
package com.belriria.student.feature.dashboard.learning.exercise.single_choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import audioplayer.AudioPlayerBinder
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import decoration.SpacingItemDecoration
import adapter.ItemTypeRegistry
import app.lesson3.LessonView
import recycler.BindingAdapter
import recycler.applyItemDecoration
import recycler.bind
import app.exercise.AnswerColumnsGetter
import app.exercise.QuestionCardFactory
import app.exercise.SingleChoiceFragmentArgs
import app.exercise.SingleChoiceViewModel
import app.binding.SingleChoiceBinding

open class SingleChoiceFragment : BaseExerciseFragment<SingleChoiceViewModel>() {
    /**
     * Must be assigned before onCreateView runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: SingleChoiceViewModel

    override lateinit var sharedViewModel: LessonView

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads below depend on that
     * order.
     */
    private var currentBinding: SingleChoiceBinding? = null

    private val args: SingleChoiceFragmentArgs by navArgs()

    override val exerciseId: Long
        get() = args.exerciseId

    /**
     * Reports the lessonId navigation argument as the position.
     */
    override val position: Long
        get() = args.lessonId

    override val exerciseViewModel: SingleChoiceViewModel
        get() = viewModel


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached to the container by the
        // fragment, not here.
        val binding = DataBindingUtil.inflate<SingleChoiceBinding>(
            inflater,
            R.layout.fragment_single_choice,
            container,
            false
        )
        currentBinding = binding

        // Tying bindings to the view lifecycle stops observed values from updating a destroyed
        // view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.sharedViewModel = sharedViewModel
        binding.audioPlayer.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(currentBinding!!) {
            // Clearing the adapter first detaches the card factory, which holds viewLifecycleOwner
            // and the view model, before the binding is dropped.
            questionRecyclerView.adapter = null
        }
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(currentBinding!!) {
            // Runs in the view lifecycle's scope, which is cancelled when the view is destroyed.
            questionRecyclerView.bind(
                viewLifecycleOwner.lifecycleScope,
                this@SingleChoiceFragment.viewModel.questionItems,
                BindingAdapter(
                    ItemTypeRegistry(),
                    QuestionCardFactory(viewLifecycleOwner, this@SingleChoiceFragment.viewModel),
                    AnswerColumnsGetter
                )
            )
            questionRecyclerView.applyItemDecoration(
                SpacingItemDecoration(
                    1, 8
                )
            )
            // Turning off the item animator removes the animations that would otherwise play when
            // question items change.
            questionRecyclerView.itemAnimator = null

            val audioPlayer = audioPlayer
            AudioPlayerBinder.bind(audioPlayer, this@SingleChoiceFragment.viewModel)

        }
    }


}
