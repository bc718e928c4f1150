/*
 * Shows a memory exercise as a three-column grid of cards bound to viewModel.memoryCards. The
 * navigation bar is recoloured in onCreateView and set back to the lesson colour in onDestroyView.
 * Audio is stopped whenever the fragment stops, and separate subscribers for exercise state and
 * the timer are launched each time the view is created. hideShimmer lets collaborators that
 * receive this fragment hide a single card's loading shimmer. The binding field is only non-null
 * between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.learning.exercise.memory

import adapter.ItemTypeRegistry
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import animation.AnimationRunner
import com.application.xeropan.R
import com.bumptech.glide.RequestManager
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import launcher.LifecycleLauncher
import databinding.FragmentMemoryExerciseBinding
import databinding.MemoryCardBinding
import decoration.SpacingItemDecoration
import javax.inject.Inject
import app.lesson3.LessonView
import memory.MemoryCardFactory
import memory.MemoryExerciseArgs
import exercise2.MemoryExerciseViewModel
import memory.MemoryStateSubscriber
import exercise2.MemoryTimer
import memory.MemoryTimerSubscriber
import recycler.BindingAdapter
import recycler.BindingListAdapter
import recycler.applyItemDecoration
import recycler.bind
import uiextensions.setNavigationBarColor

class MemoryExerciseFragment : BaseExerciseFragment<MemoryExerciseViewModel>() {
    private val args: MemoryExerciseArgs by navArgs()

    @Inject lateinit var animationRunner: AnimationRunner

    override lateinit var sharedViewModel: LessonView

    override lateinit var viewModel: MemoryExerciseViewModel

    @Inject lateinit var memoryTimer: MemoryTimer

    @Inject lateinit var requestManager: RequestManager

    private var currentBinding: FragmentMemoryExerciseBinding? = null

    val binding: FragmentMemoryExerciseBinding
        get() = currentBinding!!

    override val exerciseId: Long
        get() = args.exerciseId

    override val position: Long
        get() = args.lessonId

    override val exerciseViewModel: MemoryExerciseViewModel
        get() = viewModel

    // Hides the shimmer of the card at the given adapter position once the fragment is started.
    fun hideShimmer(position: Int) {
        // Reads the nullable field rather than binding, so a call after onDestroyView does nothing
        // instead of throwing. The lookup also gives null when that position has no laid-out
        // holder.
        val holder = currentBinding?.memoryRecyclerView?.findViewHolderForAdapterPosition(position)
        // Both casts are safe casts, so a holder of another type yields null. If the fragment is
        // below STARTED at call time, the shimmer stays visible and this method does not retry.
        val cardBinding = ((holder as? BindingListAdapter<*>)?.binding as? MemoryCardBinding)
            ?.takeIf { lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        cardBinding?.imageWithShimmer?.shimmerLayout?.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before inflating and paired with the reset at the start of onDestroyView.
        requireActivity().setNavigationBarColor(R.color.base_background)

        val binding = DataBindingUtil.inflate<FragmentMemoryExerciseBinding>(
            inflater,
            R.layout.fragment_memory_exercise,
            container,
            false
        )

        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return currentBinding!!.root
    }

    override fun onDestroyView() {
        requireActivity().setNavigationBarColor(R.color.lesson_navbar_color)

        super.onDestroyView()
        // Cleared while currentBinding is still set; the binding getter throws once it is null.
        binding.memoryRecyclerView.adapter = null
        currentBinding = null
    }

    override fun onStop() {
        super.onStop()

        // Runs on every stop, including when the app is only backgrounded and the fragment may
        // start again.
        viewModel.stopAudio()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val memoryRecyclerView = binding.memoryRecyclerView
        val scope = viewLifecycleOwner.lifecycleScope
        val cards = viewModel.memoryCards
        // Three columns; the spacing decoration below is applied to this grid.
        val manager = GridLayoutManager(memoryRecyclerView.context, 3)
        memoryRecyclerView.bind(
            scope,
            cards,
            BindingAdapter(ItemTypeRegistry(), MemoryCardFactory(this, memoryRecyclerView)),
            false,
            manager
        )
        // The 3 matches the grid's span count.
        binding.memoryRecyclerView.applyItemDecoration(SpacingItemDecoration(3))

        // Both subscribers receive this fragment and are launched again on every view creation.
        LifecycleLauncher.launch(this, MemoryStateSubscriber(this))
        LifecycleLauncher.launch(this, MemoryTimerSubscriber(this))
    }
}
