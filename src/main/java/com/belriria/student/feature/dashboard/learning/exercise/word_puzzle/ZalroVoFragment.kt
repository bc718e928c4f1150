package com.belriria.student.feature.dashboard.learning.exercise.word_puzzle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import animation.AnimationRequest
import animation.AnimationRunner
import com.application.xeropan.R
import com.bumptech.glide.k_2
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import databinding.FragmentWordPuzzleBinding
import decoration.SpacingItemDecoration
import launcher.launchWithViewLifecycle
import app.lesson3.LessonView
import recycler.BindingAdapter
import recycler.applyItemDecoration
import recycler.bind
import adapter.ItemTypeRegistry
import zalrovo.ZalroVoArgs
import app.zalrovo.ZalroVoViewModel
import zalrovo.createLayoutManager

class ZalroVoFragment : BaseExerciseFragment() {

    lateinit var animationRunner: AnimationRunner
    lateinit var imageLoader: k_2

    private var currentBinding: FragmentWordPuzzleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when currentBinding is null.
     */
    val binding get() = currentBinding!!
    override lateinit var viewModel: ZalroVoViewModel
    override lateinit var sharedViewModel: LessonView
    private val args by navArgs<ZalroVoArgs>()

    override val exerciseId: Long
        get() = args.exerciseId
    override val position: Long
        get() = args.lessonId

    override val viewModelContract
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate<FragmentWordPuzzleBinding>(
            inflater,
            R.layout.fragment_word_puzzle,
            container,
            false
        )
        binding.let {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            it.sharedViewModel = sharedViewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter while the binding still exists, so the RecyclerView stops holding
        // it once the view is gone.
        binding.solvingFieldAnswers.adapter = null
        // Cleared after the adapter is detached; any later use of binding throws.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.answers.bind(
            lifecycleOwner = viewLifecycleOwner.lifecycleScope,
            itemList = viewModel.answerItems,
            bindingAdapter = BindingAdapter(ItemTypeRegistry(), onItemClick = { _, it ->
                viewModel.onAnswerClicked(it)
            }),
            layoutManager = createLayoutManager(binding.answers.context)
        )
        // The answers list gets 8 as the second spacing value, the solving field gets 2.
        binding.answers.applyItemDecoration(SpacingItemDecoration(0, 8))
        binding.solvingFieldAnswers.bind(
            lifecycleOwner = viewLifecycleOwner.lifecycleScope,
            itemList = viewModel.solvingFieldItems,
            bindingAdapter = BindingAdapter(ItemTypeRegistry(), onItemClick = { _, it ->
                viewModel.onSolvingFieldClicked(it)
            }),
            layoutManager = createLayoutManager(binding.solvingFieldAnswers.context)
        )
        binding.solvingFieldAnswers.applyItemDecoration(SpacingItemDecoration(0, 2))

        binding.conditionButton.button.apply {
            // The button's left and right padding both come from O(8); top and bottom are zero.
            setPadding(androidx.appcompat.widget.n_2.O(8), 0, androidx.appcompat.widget.n_2.O(8), 0)
            textSize = 16F
        }

        launchWithViewLifecycle {
            viewModel.animateSolvingFieldEvent.collect { animateSolvingField() }
        }
        launchWithViewLifecycle {
            viewModel.animateCheckButtonEvent.collect { animateRootView() }
        }
        launchWithViewLifecycle {
            // A check from the shared lesson view model is forwarded to this exercise's own check.
            sharedViewModel.checkEvent.collect { viewModel.checkExercise() }
        }
    }

    /**
     * Reruns itself from the end action while exactly one answer is selected. With none selected
     * it stops, unless the shared view model reports the answer as visible, in which case it
     * checks. With two or more selected it checks at once.
     */
    private fun animateSolvingField() {
        animationRunner.animateRecyclerView(
            binding.solvingFieldAnswers, AnimationRequest(
                endAction = {
                    val selected = viewModel.answerItems.value.filter { it.selected }
                    if (selected.size != 1) {
                        if (selected.size > 1 || sharedViewModel.isAnswerVisible()) {
                            viewModel.checkExercise()
                        }
                    } else {
                        animateSolvingField()
                    }
                }
            )
        )
    }

    private fun animateRootView() {
        animationRunner.animateView(
            binding.conditionButton.root, AnimationRequest(
                startAction = {
                    val item = viewModel.allAnswers.find { it.correct }!!
                    viewModel.addAnswer(item, false)
                }
            )
        )
    }
}
