/*
 * Swaps exercise screens into exercise_container as the shared LessonView's lessonItemFlow emits
 * items, and tags each one with its exercise id so that it is added only once. When the lesson has
 * content, LessonContentFragment is shown there instead. The layout binds to the shared LessonView
 * and to this fragment as its FlashcardsCallbacks, whose onNext moves the shared model to the next
 * item. Choices returned under "CHOICE_REQUEST_KEY" also go to the shared model, while error
 * handling goes through the item container's own view model.
 */
package com.belriria.student.feature.dashboard.learning.lesson_item_container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import app.flashcards.FlashcardsCallbacks
import app.flashcards.LessonItemContainerViewModelContract
import app.lesson3.LessonView
import binding.FragmentLessonItemContainerBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import errorhandling.ViewModelContract
import exercise.ExerciseFragmentFactory
import kotlinx.coroutines.flow.filterNotNull
import launcher.LifecycleLauncher

/**
 * Shows the lesson's items one after the other: the exercise of the item shown, the check button
 * under it and, once it is checked, the validation sheet, whose continue button goes on. The
 * choices asked from here (leaving the lesson) come back to the shared lesson view model.
 */
class LessonItemContainerFragment : BaseFragment(), FlashcardsCallbacks {

    /**
     * Set from outside; the base class sees it through viewModel.
     */
    lateinit var lessonItemContainerViewModel: LessonItemContainerViewModelContract

    /**
     * Shared with the rest of the lesson: this fragment reads its state and item flow and reports
     * choices and next taps to it.
     */
    lateinit var lessonSharedViewModel: LessonView

    lateinit var exerciseFragmentFactory: ExerciseFragmentFactory

    override val viewModel: ViewModelContract
        get() = lessonItemContainerViewModel

    private var currentBinding: FragmentLessonItemContainerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so it is tied to the fragment rather than to its view. A result
        // without a "CHOICE" parcelable throws at the !!.
        setFragmentResultListener("CHOICE_REQUEST_KEY") { _, bundle ->
            lessonSharedViewModel.onChoiceSelected(BundleCompat.getParcelable(bundle, "CHOICE", Choice::class.java)!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentLessonItemContainerBinding>(
            inflater, R.layout.fragment_lesson_item_container, container, false
        )
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLessonView(lessonSharedViewModel)
        // Lets the layout call onNext on this fragment.
        binding.setFlashcardsCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A lesson's content shows in the place of its exercises.
        if (lessonSharedViewModel.lessonState.value?.content != null && childFragmentManager.findFragmentById(R.id.exercise_container) == null) {
            // Replaces only an empty container, so a recreated view keeps the restored fragment
            // instead of getting a new one.
            childFragmentManager.commit { replace(R.id.exercise_container, LessonContentFragment()) }
        }
        // Each item gets its exercise's screen; the one already shown is kept.
        LifecycleLauncher.launch(this) {
            // Null items are skipped. An emission whose exercise id already has a tagged fragment
            // (a repeat, or one restored after recreation) changes nothing, while a new id
            // replaces whatever the container holds.
            lessonSharedViewModel.lessonItemFlow.filterNotNull().collect { item ->
                val tag = item.exerciseId.toString()
                if (childFragmentManager.findFragmentByTag(tag) == null) {
                    // Read when the swap happens; the !! throws if lessonState has no value when
                    // an item arrives.
                    val lessonId = lessonSharedViewModel.lessonState.value!!.id
                    childFragmentManager.commit {
                        replace(R.id.exercise_container, exerciseFragmentFactory.create(lessonId, item), tag)
                    }
                }
            }
        }
    }

    override fun onNext() {
        // Reached from the layout through FlashcardsCallbacks; the shared model decides which item
        // comes next.
        lessonSharedViewModel.onNextItem()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
