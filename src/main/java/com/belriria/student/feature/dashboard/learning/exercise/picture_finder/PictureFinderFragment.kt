/*
 * A tap-to-answer picture exercise: touches on the picture are turned from view pixels into
 * exercise coordinates and handed to the contract, which then moves on to the next expression. Two
 * coroutines start with the view: the subscription run() and a collector that shows and animates
 * each new expression's label. The picture is loaded only when loadImage is called. Until then the
 * instruction and the image stay as the layout has them.
 */
package com.belriria.student.feature.dashboard.learning.exercise.picture_finder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import animation.SuspendedAnimationRunner
import app.core.model.Coordinate
import app.lesson3.LessonView
import binding.FragmentPictureFinderBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import com.bumptech.glide.RequestManager
import exercise.coordinates.PictureFinderContract
import exercise.coordinates.PictureFinderSubscriptionCoroutine.run
import exercise.coordinates.PixelPointConverter
import kotlinx.coroutines.flow.filterNotNull
import launcher.LifecycleLauncher

/**
 * The picture finder exercise: the learner taps, one expression after the other, the spot of the
 * picture it names; the tap's place in the exercise's 560-point space is the answer. The last tap
 * sends the solution for evaluation.
 */
class PictureFinderFragment : BaseExerciseFragment<PictureFinderContract>() {

    override lateinit var viewModel: PictureFinderContract
    override lateinit var sharedViewModel: LessonView
    lateinit var requestManager: RequestManager
    lateinit var pictureFinderLabelAnimator: SuspendedAnimationRunner

    private var currentBinding: FragmentPictureFinderBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: FragmentPictureFinderBinding
        get() = currentBinding!!

    override val exerciseId: Long
        get() = requireArguments().getLong("exercise_id")
    override val position: Long
        get() = requireArguments().getLong("lesson_id")
    override val exerciseViewModel: PictureFinderContract
        get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Held in currentBinding, so binding and every listener that uses it work only during the
        // view's lifetime; outside it, the getter's !! throws.
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_picture_finder, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) { run() }
        // The expression to find next fades in over the picture's label.
        LifecycleLauncher.launch(this) {
            // filterNotNull leaves the last label in place while no expression is active.
            viewModel.activePotentialAnswer.filterNotNull().collect {
                binding.label.text = it.text
                pictureFinderLabelAnimator.animateIn(binding.label)
            }
        }
        // Returning true for every event keeps the gesture. A view that refuses ACTION_DOWN
        // receives no ACTION_UP, and only the release counts as a tap.
        binding.picture.setOnTouchListener { picture, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Built for each tap from the picture's current size, so the conversion uses the
                // size the view has at that moment.
                val converter = PixelPointConverter(picture.width, picture.height)
                viewModel.onTouch(Coordinate(converter.horizontalPixelsToPoints(event.x), converter.verticalPixelsToPoints(event.y)))
                // Called after onTouch, so the answer is recorded for the expression that was
                // showing.
                viewModel.jumpToNextExpression()
            }
            true
        }
    }

    /**
     * Shows the exercise's picture with its instructions.
     */
    fun loadImage(url: String) {
        // Reads the exercise's instructions as they are at the time of the call; a null exercise
        // shows empty text.
        binding.instruction.text = viewModel.exercise.value?.instructions
        requestManager.load(url).into(binding.picture)
    }
}
