/*
 * A transcript screen that keeps its view model in step with the shared lesson state for as long
 * as the view exists, while its header only takes the title present at creation. Transcript
 * actions are handled by subscribeToTranscriptActions. The list renders the view model's items,
 * and expression taps go to onExpressionClicked.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.lesson3.LessonView
import app.lessoncontent.transcriptItemAdapter
import binding.FragmentLessonTranscriptBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import kotlinx.coroutines.flow.FlowCollector
import launcher.LifecycleLauncher
import recycler.RecyclerBinder
import renlenex.LessonContentCollector
import renlenex.RenleNexViewModel
import renlenex.subscribeToTranscriptActions

/**
 * The transcript of the lesson's content, with its translation when it has one; a tapped
 * expression opens its flash card through the shared lesson view model.
 */
class RenleNexFragment : BaseFragment() {

    override lateinit var viewModel: RenleNexViewModel

    lateinit var sharedViewModel: LessonView

    private var currentBinding: FragmentLessonTranscriptBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentLessonTranscriptBinding>(inflater, R.layout.fragment_lesson_transcript, container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        // Set once; with no title, the header keeps the layout's text.
        sharedViewModel.lessonState.value?.content?.title?.let { binding.headerText.text = it }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transcript is the content of the lesson shown.
        LifecycleLauncher.launch(this) {
            // Each lesson state is handed to LessonContentCollector, which is given
            // setLessonContent as its downstream. This keeps the transcript following later
            // changes of the state.
            sharedViewModel.lessonState.collect(LessonContentCollector(FlowCollector { viewModel.setLessonContent(it) }))
        }
        LifecycleLauncher.launch(this) { subscribeToTranscriptActions() }
        // Bound with the view's lifecycle scope, so updates stop when the view is destroyed.
        RecyclerBinder.bind(
            currentBinding!!.transcriptRecyclerView, viewLifecycleOwner.lifecycleScope, viewModel.lessonContentItems,
            transcriptItemAdapter(viewModel::onExpressionClicked),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
