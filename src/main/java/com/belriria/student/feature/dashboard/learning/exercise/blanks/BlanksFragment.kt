/*
 * A fill-in-the-gaps exercise screen that only binds: the view model owns the exercise, the gap
 * text and the input, and this fragment mirrors their flows into views. Three collectors start
 * once the view exists. The keyboard collector runs the other way, from the keyboard manager into
 * the view model. The binding is held from onCreateView to onDestroyView.
 */
package com.belriria.student.feature.dashboard.learning.exercise.blanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.keyboard.KeyboardManager
import app.lesson3.LessonView
import binding.FragmentBlanksBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import exercise.blanks.BlanksViewModel
import feature.dalsalix.DalsaLixContext
import launcher.LifecycleLauncher

/**
 * The blanks screen: the text with its gaps above the typed input; the word typed and sent goes
 * into the active gap. The keyboard's state reaches the input, which offers the language's special
 * characters while it is open.
 */
class BlanksFragment : BaseExerciseFragment<BlanksViewModel>() {

    override lateinit var viewModel: BlanksViewModel

    override lateinit var sharedViewModel: LessonView

    lateinit var keyboardManager: KeyboardManager

    lateinit var dalsaLixContext: DalsaLixContext

    private var currentBinding: FragmentBlanksBinding? = null

    /**
     * Read from the fragment arguments; Bundle.getLong gives 0 when the key is absent.
     */
    override val exerciseId: Long
        get() = requireArguments().getLong("exercise_id")

    /**
     * Taken from the lesson_id argument, not from a key of its own.
     */
    override val position: Long
        get() = requireArguments().getLong("lesson_id")

    override val exerciseViewModel: BlanksViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached in onCreate, before any view exists, with the fragment's context.
        dalsaLixContext.attach(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentBlanksBinding>(inflater, R.layout.fragment_blanks, container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        // The input container gets the view model directly, so the input's bindings talk to it
        // without going through this fragment.
        binding.userInputContainer.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set in onCreateView, which always runs just before this method.
        val binding = currentBinding!!
        LifecycleLauncher.launch(this) {
            // A null exercise clears the instruction text.
            viewModel.exercise.collect { binding.instruction.text = it?.instructions }
        }
        LifecycleLauncher.launch(this) {
            viewModel.solvingFieldText.collect { binding.gapTextView.text = it }
        }
        LifecycleLauncher.launch(this) {
            keyboardManager.state.collect { viewModel.onKeyboardStateChanged(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
