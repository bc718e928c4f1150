/*
 * A speaking exercise screen that wires a flash card, an audio player and a press-and-hold record
 * button to the view model. Presses and releases reach the view model as timestamped touch events,
 * while the permission request runs in its own coroutine and its outcome goes to showError. The
 * view model answers through observeActions, which this fragment turns into settings navigation or
 * into choice dialogs on the shared lesson view model. onResume retries and onStop reports the
 * recording as stopped, so every resume and stop of the screen reaches the view model.
 */
package com.belriria.student.feature.dashboard.learning.exercise.pronunciation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import animation.AnimationRunner
import app.binding.FragmentPronunciationBinding
import app.di.DateTimeProvider
import app.imageloading.loadImage
import app.lesson3.LessonView
import app.permission.PermissionRequester
import app.pronunciation.PronunciationAction
import app.pronunciation.PronunciationFragmentArgs
import app.pronunciation.PronunciationViewModel
import app.pronunciation.SpeechRecognizerStateCollector
import app.pronunciation.TimedTouchEvent
import audioplayer.AudioPlayerBinder
import com.application.xeropan.R
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import launcher.LifecycleLauncher

/**
 * The pronunciation exercise: the learner hears the expression on its flash card and says it. A
 * press on the record button asks for the microphone, unless it is allowed, and starts listening;
 * while it is denied the blocker covers the button. What the recognizer heard is the answer.
 */
class PronunciationFragment : BaseExerciseFragment<PronunciationViewModel>() {

    /**
     * Navigation arguments; the exercise and lesson ids come from here rather than from bundle
     * keys.
     */
    private val args: PronunciationFragmentArgs by navArgs()

    override lateinit var viewModel: PronunciationViewModel
    override lateinit var sharedViewModel: LessonView
    lateinit var requestManager: RequestManager

    /**
     * Asks for the microphone permission.
     */
    lateinit var appUpdateManager: PermissionRequester
    lateinit var animationRunner: AnimationRunner
    lateinit var dateTimeProvider: DateTimeProvider

    private var currentBinding: FragmentPronunciationBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: FragmentPronunciationBinding
        get() = currentBinding!!

    override val exerciseId: Long
        get() = args.exerciseId
    override val position: Long
        get() = args.lessonId
    override val exerciseViewModel: PronunciationViewModel
        get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pronunciation, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The same view model drives the layout, the expression view and the audio player, and the
        // shared lesson view model supplies the audio state.
        binding.viewModel = viewModel
        binding.audioState = sharedViewModel
        binding.flashCard.expressionView.setVm(viewModel)
        AudioPlayerBinder.bind(binding.flashCard.audioPlayer, viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) { SpeechRecognizerStateCollector(this@PronunciationFragment).collect() }
        LifecycleLauncher.launch(this) { viewModel.observeActions().collect { onAction(it) } }
        LifecycleLauncher.launch(this) {
            // Each exercise emitted reloads the flash card image; null emissions are skipped, so
            // the previous image stays.
            viewModel.showExercise.filterNotNull().collect {
                binding.flashCard.imageWithShimmer.shimmerLayout.loadImage(
                    requestManager, binding.flashCard.imageWithShimmer.image, it.expression.image?.url,
                    R.drawable.ic_image_placeholder, RequestOptions(),
                )
            }
        }
        // Returns true for every event, so the button keeps the whole gesture and performs no
        // click of its own. ACTION_CANCEL and other actions are ignored.
        binding.recordButton.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Each press launches a permission request in the view's lifecycle scope, and
                    // its outcome is passed to showError. The touch below is reported without
                    // waiting for that coroutine to finish.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.showError(appUpdateManager.request(requireActivity(), coroutineContext, Manifest.permission.RECORD_AUDIO))
                    }
                    // Press and release are both stamped with dateTimeProvider's current time, so
                    // the view model receives when each one happened, not just that it did.
                    viewModel.onTouchEvent(TimedTouchEvent.ActionDown(dateTimeProvider.now()))
                }
                MotionEvent.ACTION_UP -> viewModel.onTouchEvent(TimedTouchEvent.ActionUp(dateTimeProvider.now()))
            }
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the app's settings page opened by
        // NavigateToSettings.
        viewModel.onRetry()
    }

    override fun onStop() {
        super.onStop()
        // The view model is told on every stop, for example when the app goes to the background in
        // the middle of a recording.
        viewModel.onRecordingStopped()
    }

    private fun onAction(action: PronunciationAction) {
        when (action) {
            // These two actions need nothing from the view.
            PronunciationAction.ExerciseFilled, PronunciationAction.Reset -> Unit
            // Opens this app's own details page in the system settings, where the microphone
            // permission can be granted.
            PronunciationAction.NavigateToSettings -> startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + requireContext().packageName))
            )
            is PronunciationAction.ShowMissingPermission -> sharedViewModel.showChoice(ChoiceType.MissingGoogleMicrophonePermission(action.messageRes))
            // Recognizer problems are shown as choice dialogs by the shared lesson view model, not
            // by this fragment.
            PronunciationAction.ShowRecognizerError -> sharedViewModel.showChoice(ChoiceType.MissingSpeechRecognizerService)
            PronunciationAction.ShowRecognizerUnavailable -> sharedViewModel.showChoice(ChoiceType.MissingGoogleApp)
        }
    }
}
