/*
 * Runs a letter-puzzle exercise. The view model exposes a pool of letters and the word being
 * built, each bound to its own RecyclerView, and card taps go back to the view model. The binding
 * exists only between onCreateView and onDestroyView, and onViewCreated relies on onCreateView
 * having set it. Ids come from navigation arguments, while viewModel and sharedViewModel are
 * lateinit and must be assigned before the view is created.
 */
package com.belriria.student.feature.dashboard.learning.exercise.word_puzzle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import animation.AnimationRunner
import com.application.xeropan.R
import com.bumptech.glide.RequestManager
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import databinding.FragmentWordPuzzleBinding
import decoration.SpacingItemDecoration
import app.lesson3.LessonView
import recycler.BindingAdapter
import recycler.applyItemDecoration
import recycler.bind
import adapter.ItemTypeRegistry
import zalrovo.LetterCardFactory
import zalrovo.ZalroVoArgs
import app.zalrovo.ZalroVoViewModel
import zalrovo.createLayoutManager

class ZalroVoFragment : BaseExerciseFragment<ZalroVoViewModel>() {

    lateinit var animationRunner: AnimationRunner
    lateinit var requestManager: RequestManager

    private var currentBinding: FragmentWordPuzzleBinding? = null
    /**
     * Throws if read outside the view lifecycle, because currentBinding is null before
     * onCreateView and after onDestroyView.
     */
    val binding get() = currentBinding!!
    override lateinit var viewModel: ZalroVoViewModel
    override lateinit var sharedViewModel: LessonView
    private val args by navArgs<ZalroVoArgs>()

    override val exerciseId: Long
        get() = args.exerciseId
    override val position: Long
        get() = args.lessonId

    override val exerciseViewModel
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
            // With the view lifecycle owner, bound LiveData stops updating once the view is
            // destroyed, even if the fragment stays alive.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            it.sharedViewModel = sharedViewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, while the binding can still be
        // read.
        binding.solvingFieldAnswers.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping a pooled letter reports its answer id, whereas tapping a card in the solving
        // field below reports only its position.
        binding.answers.bind(
            scope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.letters,
            adapter = BindingAdapter(ItemTypeRegistry(), LetterCardFactory { item, _ ->
                viewModel.onLetterClicked(item.answer.id)
            }),
            layoutManager = createLayoutManager(binding.answers.context)
        )
        binding.answers.applyItemDecoration(SpacingItemDecoration(0, 8))
        binding.solvingFieldAnswers.bind(
            scope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.word,
            adapter = BindingAdapter(ItemTypeRegistry(), LetterCardFactory { _, position ->
                viewModel.onSolvingFieldItemClicked(position)
            }),
            layoutManager = createLayoutManager(binding.solvingFieldAnswers.context)
        )
        binding.solvingFieldAnswers.applyItemDecoration(SpacingItemDecoration(0, 2))

        // For example, at density 2.625 the padding is 8 × 2.625 = 21 px, and toInt truncates any
        // fraction.
        binding.conditionButton.button.apply {
            // The button's left and right padding are both 8 dp; top and bottom are zero.
            setPadding((8 * resources.displayMetrics.density).toInt(), 0, (8 * resources.displayMetrics.density).toInt(), 0)
            // A float passed to setTextSize is in scaled pixels, so the size follows the user's
            // font scale.
            textSize = 16F
        }
    }
}
