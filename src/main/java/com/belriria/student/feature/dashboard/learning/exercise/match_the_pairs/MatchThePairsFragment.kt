/*
 * Shows a match-the-pairs exercise as a vertical list. The exercise and lesson ids come from
 * navigation arguments, and exerciseViewModel simply returns the lateinit viewModel, which must be
 * assigned before onCreateView binds it into the layout. onViewCreated binds the view model's
 * pairedItems to the list through a factory that receives this fragment, turns off item animations
 * and launches an observer continuation. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs

import adapter.ItemTypeRegistry
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import launcher.LifecycleLauncher
import databinding.FragmentMatchThePairsBinding
import app.lesson3.LessonView
import app.learning.matchthepairs.MatchThePairsFragmentArgs
import app.learning.matchthepairs.MatchThePairsViewHolderFactory
import app.learning.matchthepairs.MatchThePairsViewModel
import app.learning.matchthepairs.SubscribeObserversContinuation
import recycler.BindingAdapter
import recycler.bind

open class MatchThePairsFragment : BaseExerciseFragment<MatchThePairsViewModel>() {
    /**
     * navArgs reads the fragment's arguments lazily on first access and throws if the fragment has
     * no arguments bundle.
     */
    private val args: MatchThePairsFragmentArgs by navArgs()

    final override lateinit var sharedViewModel: LessonView

    final override lateinit var viewModel: MatchThePairsViewModel

    private var currentBinding: FragmentMatchThePairsBinding? = null

    val binding: FragmentMatchThePairsBinding
        get() = currentBinding!!

    final override val exerciseId: Long
        get() = args.exerciseId

    /**
     * Reports the lesson id from the arguments, not an index within the lesson.
     */
    final override val position: Long
        get() = args.lessonId

    final override val exerciseViewModel: MatchThePairsViewModel
        get() = viewModel

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentMatchThePairsBinding>(
            inflater,
            R.layout.fragment_match_the_pairs,
            container,
            false
        )

        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        // The same object that exerciseViewModel returns.
        binding.view = viewModel
        binding.sharedViewModel = sharedViewModel

        return currentBinding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // This must run before currentBinding is nulled, because the binding getter throws
        // afterwards.
        binding.matchThePairsRecyclerView.adapter = null
        currentBinding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.matchThePairsRecyclerView.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.pairedItems,
            BindingAdapter(ItemTypeRegistry(), MatchThePairsViewHolderFactory(this)),
            false,
            LinearLayoutManager(requireContext())
        )
        // With no item animator, updates to pairedItems redraw rows at once instead of animating
        // the changes.
        binding.matchThePairsRecyclerView.itemAnimator = null

        // The continuation gets this fragment, so it can reach its binding and viewModel while the
        // view exists.
        LifecycleLauncher.launch(this, SubscribeObserversContinuation(this))
    }
}
