/*
 * Shows a fill-the-gap exercise on a data-bound layout and gives that layout the injected exercise
 * view model, the shared lesson view model and a read-only flow of drag metadata. The binding
 * exists only from onCreateView until onDestroyView. In onViewCreated the answer list is bound to
 * the view model's answer items and the audio player is attached. A layout listener then
 * republishes drag metadata whenever the content resizes. The video player is initialized once the
 * view is created, and it is released before the binding is dropped.
 */
package com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import audioplayer.AudioPlayerBinder
import app.binding.DalsaLixBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import decoration.SpacingItemDecoration
import dalsalix.AnswerClickHandler
import feature.dalsalix.ExerciseViewModel
import feature.dalsalix.DalsaLixContext
import dalsalix.DalsaLixFragmentArgs
import feature.dalsalix.MetaInfo
import adapter.ItemTypeRegistry
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.lesson3.LessonView
import recycler.BindingAdapter
import recycler.applyItemDecoration
import recycler.bind
import zalrovo.createLayoutManager

/**
 * ## DalsaLixFragment
 *
 * The screen for rendering fill-the-gap exercises.
 */
class DalsaLixFragment : BaseExerciseFragment<ExerciseViewModel>() {
    /**
     * This is set in onCreateView and cleared in onDestroyView, so it holds a value only while the
     * fragment's view exists.
     */
    private var currentBinding: DalsaLixBinding? = null
    @Inject lateinit var dalsaLixContextProvider: DalsaLixContext
    /**
     * This throws a NullPointerException if it is read before onCreateView or after onDestroyView.
     */
    val binding get() = currentBinding!!
    private val args: DalsaLixFragmentArgs by navArgs()

    override val exerciseId: Long
        get() = args.exerciseId

    override val position: Long
        get() = args.position

    @Inject
    override lateinit var viewModel: ExerciseViewModel

    @Inject override lateinit var sharedViewModel: LessonView

    override val exerciseViewModel: ExerciseViewModel
        get() = viewModel

    /**
     * All three values start at zero until the first layout pass replaces them, and the binding
     * only ever sees this through asStateFlow.
     */
    private val dragMetaInfo = MutableStateFlow(
        MetaInfo(
            initialDragStartPoint = DEFAULT_DRAG_INDEX,
            blockY = DEFAULT_DRAG_INDEX,
            blockHeight = DEFAULT_DRAG_INDEX
        )
    )

    /**
     * This replaces the whole value rather than mutating it, so collectors receive a new emission.
     * blockY is half the root height (a 1600 px root gives 800), and blockHeight is the content
     * layout's current height.
     */
    private fun updateDragMetaInfo(initialDragStartPoint: Int) {
        val bottomSheetState = binding.root.height / 2
        dragMetaInfo.value = MetaInfo(
            blockY = bottomSheetState,
            blockHeight = binding.contentLayout.height,
            initialDragStartPoint = initialDragStartPoint
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext works here because onCreate runs after the fragment is attached.
        dalsaLixContextProvider.attach(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<DalsaLixBinding>(inflater, R.layout.fragment_fill_the_gap, container, false).apply {
            currentBinding = this
            // This uses the view's lifecycle rather than the fragment's, so binding observers stop
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DalsaLixFragment.viewModel
            sharedViewModel = this@DalsaLixFragment.sharedViewModel
            dragMetaInfo = this@DalsaLixFragment.dragMetaInfo.asStateFlow()
            // Set up the audio player.
            audioPlayer.viewModel = this@DalsaLixFragment.viewModel
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released while the binding reference still exists, because after the next
        // line it can no longer be reached.
        currentBinding!!.videoContainer.youtubePlayerView.release()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the recycler view.
        val answersRecyclerView = binding.answersRecyclerView
        answersRecyclerView.bind(
            scope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.answerItems,
            adapter = BindingAdapter(
                ItemTypeRegistry(),
                AnswerClickHandler(this)
            ),
            layoutManager = createLayoutManager(answersRecyclerView.context),
        )

        answersRecyclerView.applyItemDecoration(SpacingItemDecoration(0, 8))

        AudioPlayerBinder.bind(binding.audioPlayer, viewModel)

        // Keep the drag info in sync with the content layout.
        val defaultBottomSheetPeakHeight = resources.getDimension(R.dimen.bottom_sheet_default_peek_height).toInt()
        val contentLayout = binding.contentLayout
        // This fires after every layout pass, including the first one, so the drag metadata
        // follows any change in size.
        contentLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateDragMetaInfo(defaultBottomSheetPeakHeight)
        }

        binding.videoContainer.youtubePlayerView.initialize()
    }

    companion object {
        const val DEFAULT_DRAG_INDEX = 0
    }
}
