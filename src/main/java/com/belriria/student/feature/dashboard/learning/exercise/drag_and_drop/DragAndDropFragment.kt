/*
 * Drag-and-drop exercise screen. It inflates a data-bound layout, wires DragAndDropViewModel and
 * the shared lesson model into it, and shows viewModel.answerItems() in a RecyclerView laid out by
 * FlexboxLayoutManager. A DragListener and an ItemTouchHelper built from the view model are
 * attached to that list. Two more observers and the audio player binding start after the base
 * class's observers. The binding exists only between onCreateView and onDestroyView, and the
 * lateinit models must be set before onCreate, because the base class reads them there.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import com.application.xeropan.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import app.binding.FragmentDragAndDropBinding
import recycler.bind
import audioplayer.AudioPlayerBinder
import elviren.AnswerItem
import app.lesson3.LessonView
import launcher.LifecycleLauncher
import learning.dragdrop.AnswerItemClickHandler
import learning.dragdrop.DragAndDropArgs
import learning.dragdrop.DragAndDropItemTouchCallback
import learning.dragdrop.DragAndDropViewModel
import learning.dragdrop.DragListener
import learning.dragdrop.ObserveAnswerFeedback
import learning.dragdrop.ObserveExerciseEvents
import learning.dragdrop.RecyclerTouchListener
import recycler.BindingAdapter

class DragAndDropFragment : BaseExerciseFragment<DragAndDropViewModel>() {

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Installs a new RecyclerTouchListener and rebinds every item. The adapter call does
         * nothing when no adapter is set, but the binding getter throws once the view is
         * destroyed.
         */
        fun refreshRecycler(dragAndDropFragment: DragAndDropFragment) {
            dragAndDropFragment.binding.run {
                dragAndDropRecyclerView.setOnTouchListener(RecyclerTouchListener())
                dragAndDropRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    override val exerciseId: Long
        get() = args.exerciseId
    override val position: Long
        get() = args.position

    private val args by navArgs<DragAndDropArgs>()

    /**
     * Identity is the id alone. Because areContentsTheSame always returns false, every item whose
     * id survives an update is rebound.
     */
    class AnswersDiffCallback : DiffUtil.ItemCallback<AnswerItem>() {
        override fun areItemsTheSame(oldItem: AnswerItem, newItem: AnswerItem): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AnswerItem, newItem: AnswerItem): Boolean = false
    }

    private var currentBinding: FragmentDragAndDropBinding? = null
    override lateinit var viewModel: DragAndDropViewModel
    private val answersDiffCallback = AnswersDiffCallback()

    /**
     * Throws NullPointerException when used outside the window between onCreateView and
     * onDestroyView.
     */
    val binding: FragmentDragAndDropBinding get() = currentBinding!!

    /**
     * Being lazy, the helper is first created in onViewCreated, after viewModel is assigned. The
     * same helper is then reused for every view this fragment recreates.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(DragAndDropItemTouchCallback(viewModel))
    }
    override lateinit var sharedViewModel: LessonView

    override val exerciseViewModel: DragAndDropViewModel
        get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_drag_and_drop,
            container,
            false
        )
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DragAndDropFragment.viewModel
            lessonViewModel = sharedViewModel
            audioPlayer.setViewModel(this@DragAndDropFragment.viewModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter while currentBinding is still non-null; after the next line the
        // binding getter would throw.
        binding.dragAndDropRecyclerView.adapter = null
        currentBinding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = FlexboxLayoutManager(requireContext()).apply {
            // In the flexbox library, 0 means row direction and flex-start justification, so items
            // wrap from left to right.
            flexDirection = 0
            justifyContent = 0
        }


        binding.dragAndDropRecyclerView.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.answerItems(),
            BindingAdapter(
                itemCallback = answersDiffCallback,
                viewHolderFactory = AnswerItemClickHandler(this@DragAndDropFragment),
            ),
            false,
            manager
        )
        with(binding.dragAndDropRecyclerView) {
            setOnDragListener(DragListener(this, viewModel))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        itemTouchHelper.attachToRecyclerView(binding.dragAndDropRecyclerView)

        // These run alongside the three observers already started by super.onViewCreated.
        LifecycleLauncher.launch(this, ObserveExerciseEvents(this, null))
        LifecycleLauncher.launch(this, ObserveAnswerFeedback(this, null))

        AudioPlayerBinder.bind(binding.audioPlayer, viewModel)
    }


}
