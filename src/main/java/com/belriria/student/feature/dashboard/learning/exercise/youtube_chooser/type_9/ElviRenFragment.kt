/*
 * Shows a video exercise with its answers in a two-column grid, reading the exercise id and
 * position from navigation arguments. onCreateView inflates the layout and gives the same view
 * model to the root and to the video sub-layout. onViewCreated then wires the answer list,
 * launches the answer subscription and initializes the player. onDestroyView undoes this,
 * releasing the player and detaching the adapter before the binding reference is dropped.
 */
package com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import binding.FragmentYoutubeChooserBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import decoration.SpacingItemDecoration
import exercise.ExerciseCoordinator
import learning.exercise.common.ExerciseScreenContract
import adapter.ItemTypeRegistry
import launcher.LifecycleLauncher
import app.lesson3.LessonView
import recycler.BindingAdapter
import recycler.applyItemDecoration
import recycler.bind
import elviren.AnswerClickListener
import elviren.AnswerItem
import elviren.ElviRenViewModel
import elviren.SubscribeToAnswers
import elviren.ElviRenFragmentArgs

open class ElviRenFragment : BaseExerciseFragment<ElviRenViewModel>() {

    private val args: ElviRenFragmentArgs by navArgs()
    override val exerciseId: Long
        get() = args.exerciseId
    override val position: Long
        get() = args.position

    /**
     * Must be assigned before onCreateView, since it and sharedViewModel are read there; reading a
     * lateinit before assignment throws.
     */
    override lateinit var viewModel: ElviRenViewModel
    override val exerciseViewModel: ElviRenViewModel
        get() = viewModel

    override lateinit var sharedViewModel: LessonView

    private var currentBinding: FragmentYoutubeChooserBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span currentBinding is null
     * and the !! throws a NullPointerException.
     */
    val binding get() = currentBinding!!

    lateinit var coordinator: ExerciseCoordinator

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_youtube_chooser,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel
        binding.shared = sharedViewModel
        binding.videoLayout.vm = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player belongs to this view only, so it is released here while the binding is still
        // set, which is why currentBinding is cleared last.
        binding.videoLayout.youtubePlayerView.release()
        binding.answersRecyclerView.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BindingAdapter<AnswerItem>(
            ItemTypeRegistry(), AnswerClickListener(this)
        )

        // A new adapter is built for each view, so the list is bound to the view lifecycle's scope
        // rather than the fragment's; a span count of 2 lays the answers out two per row.
        binding.answersRecyclerView.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.answers,
            adapter,
            layoutManager = GridLayoutManager(context, 2)
        )

        binding.answersRecyclerView.applyItemDecoration(SpacingItemDecoration(2))

        LifecycleLauncher.launch(this, SubscribeToAnswers(this, null))
        binding.videoLayout.youtubePlayerView.initialize()
    }
}
