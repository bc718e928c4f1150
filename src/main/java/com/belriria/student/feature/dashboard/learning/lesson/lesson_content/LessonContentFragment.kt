/*
 * A lesson content screen fed once from the shared lesson state. onCreate copies the content into
 * its view model, and onCreateView reads it back to set the title and show only the players the
 * content has. The content's items are listed through the transcript view model's adapter.
 * Expression taps come back as transcript actions, which are forwarded to the shared lesson view
 * model. The transcript button also defers to the shared view model.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.lesson3.LessonView
import app.lessoncontent.transcriptItemAdapter
import binding.FragmentLessonContentBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import launcher.LifecycleLauncher
import learning.exercise.common.ExerciseTracker
import lessoncontent.LessonContentViewModel
import recycler.RecyclerBinder
import renlenex.RenleNexAction
import renlenex.RenleNexViewModel

/**
 * The lesson's content: a text to read, or a recording or video whose transcript opens on its own
 * screen. A tapped expression of the text opens its flash card, as in the transcript.
 */
class LessonContentFragment : BaseFragment() {

    override lateinit var viewModel: LessonContentViewModel

    lateinit var transcriptViewModel: RenleNexViewModel

    lateinit var sharedViewModel: LessonView

    lateinit var analyticsTracker: ExerciseTracker

    private var currentBinding: FragmentLessonContentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the value present at creation is copied; with no lesson state or no content, the
        // view model's content is left unset.
        sharedViewModel.lessonState.value?.content?.let(viewModel::setLessonContent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentLessonContentBinding>(inflater, R.layout.fragment_lesson_content, container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        // Read once, so the title and the players' visibility do not follow later changes of the
        // content.
        val content = viewModel.lessonContent.value
        binding.titleText.text = content?.title
        binding.audioPlayer.setViewModel(viewModel.audioPlayerViewModel)
        binding.audioPlayer.root.isVisible = content?.audio != null
        binding.youtubePlayer.setVm(viewModel.youTubePlayerController)
        binding.youtubePlayer.root.isVisible = content?.video != null
        // For example, content with audio and no video shows the audio player and the transcript
        // button but hides the video player.
        binding.transcriptButton.isVisible = content?.audio != null || content?.video != null
        binding.transcriptButton.setOnClickListener { sharedViewModel.showTranscript() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) {
            transcriptViewModel.actions.collect { action ->
                when (action) {
                    is RenleNexAction.NavigateToFlashCardBottomSheet -> sharedViewModel.showExpression(action.expression)
                }
            }
        }
        // Bound with the view's lifecycle scope, so the binding ends when the view is destroyed.
        RecyclerBinder.bind(
            currentBinding!!.contentRecyclerView, viewLifecycleOwner.lifecycleScope, viewModel.contentItems,
            transcriptItemAdapter(transcriptViewModel::onExpressionClicked),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
