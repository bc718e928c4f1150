/*
 * Builds the screen for an image-description exercise. onCreateView inflates a data-binding layout
 * and wires into it the exercise view model, the shared lesson view model, an audio player and an
 * expression view. onViewCreated then fills a two-column grid of answer cards from the view
 * model's answers, launches an image loader for the header image and registers two layout
 * listeners. The binding lives in a nullable field that is set in onCreateView and cleared in
 * onDestroyView, so view work is only valid between those two calls.
 */
package com.belriria.student.feature.dashboard.learning.exercise.image_descriptor

import adapter.ItemTypeRegistry
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import audioplayer.AudioPlayerBinder
import com.application.xeropan.R
import com.bumptech.glide.RequestManager
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import launcher.LifecycleLauncher
import databinding.FragmentImageDescriptorBinding
import decoration.SpacingItemDecoration
import feature.expression.viewmodel.ExpressionViewModel
import imagedescriptor.FragmentMinHeightLayoutListener
import imagedescriptor.FragmentPaddingLayoutListener
import imagedescriptor.ImageUriSubscriber
import imagedescriptor.ImageDescriptorView
import imagedescriptor.OddOneOutCardFactory
import javax.inject.Inject
import app.lesson3.LessonView
import app.playback.factories.AudioPlayerViewModel
import recycler.BindingAdapter
import recycler.applyItemDecoration
import recycler.bind

/**
 * Subclasses must supply exerciseViewModel, and sharedViewModel must be assigned before
 * onCreateView runs, because the layout binding reads it and an unset lateinit throws.
 */
abstract class ImageDescriptorFragment : BaseExerciseFragment<ImageDescriptorView<out ImageDescriptorExercise>>() {
    @Inject lateinit var requestManager: RequestManager

    private var currentBinding: FragmentImageDescriptorBinding? = null

    /**
     * Asserts non-null, so reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    val binding: FragmentImageDescriptorBinding
        get() = currentBinding!!

    final override lateinit var sharedViewModel: LessonView

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The last argument is false because the fragment machinery attaches the returned root to
        // the container itself.
        val binding = DataBindingUtil.inflate<FragmentImageDescriptorBinding>(
            inflater,
            R.layout.fragment_image_descriptor,
            container,
            false
        )

        currentBinding = binding
        // Using the view's lifecycle rather than the fragment's ties LiveData-driven bindings to
        // this view instance.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.view = exerciseViewModel
        binding.sharedViewModel = sharedViewModel

        // The view model must also implement AudioPlayerViewModel and ExpressionViewModel at
        // runtime, or these casts throw ClassCastException.
        binding.content.audioPlayer.setViewModel(exerciseViewModel as AudioPlayerViewModel)
        binding.content.expressionView.setVm(exerciseViewModel as ExpressionViewModel)

        AudioPlayerBinder.bind(currentBinding!!.content.audioPlayer, exerciseViewModel)

        return currentBinding!!.root
    }

    /**
     * The adapter is detached while binding is still non-null; once currentBinding is nulled, the
     * binding getter would throw.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        binding.answersRecyclerView.adapter = null
        currentBinding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val answersRecyclerView = binding.answersRecyclerView
        val imageDescriptorView = exerciseViewModel
        val scope = viewLifecycleOwner.lifecycleScope
        val answers = imageDescriptorView.answers
        // A fresh registry and factory are built on every view creation; the factory holds the
        // exercise view model so the cards can call into it.
        val adapter = BindingAdapter(ItemTypeRegistry(), OddOneOutCardFactory(imageDescriptorView))
        answersRecyclerView.bind(
            scope,
            answers,
            adapter,
            false,
            GridLayoutManager(answersRecyclerView.context, 2)
        )
        // The 2 passed here equals the grid's span count set just above.
        answersRecyclerView.applyItemDecoration(SpacingItemDecoration(2))

        // requestManager must already be injected here, and the loader draws into the content's
        // imageWithShimmer view.
        LifecycleLauncher.launch(this) { ImageUriSubscriber(this@ImageDescriptorFragment, binding.content.imageWithShimmer, requestManager).subscribe() }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(FragmentMinHeightLayoutListener(this))
        // The content layout listener is registered only after the content view has been laid out once.
        binding.content.root.post {
            // post runs this after the current layout pass, so the padding listener sees the
            // content's measured size.
            binding.content.root.viewTreeObserver.addOnGlobalLayoutListener(FragmentPaddingLayoutListener(this))
        }
    }
}
