/*
 * Base for exercise screens. On creation it loads the exercise for exerciseId through
 * sharedViewModel and hands it, with position, to exerciseViewModel. Once a view exists it starts
 * three observers through LifecycleLauncher. Subclasses supply the ids and both models, and these
 * must be readable when onCreate's coroutine starts.
 */
package com.belriria.student.feature.dashboard.learning.exercise.common

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.model.learning.exercise.Exercise
import kotlinx.coroutines.launch
import evaluation.EvaluationResult
import app.lesson3.LessonView
import launcher.LifecycleLauncher
import learning.exercise.common.ExerciseScreenContract
import learning.exercise.common.ObserveContentState
import learning.exercise.common.ObserveEvaluation
import learning.exercise.common.ObserveNavigation

abstract class BaseExerciseFragment<ViewModel : ExerciseScreenContract<out Exercise, out EvaluationResult>> : BaseFragment() {

    abstract val exerciseId: Long
    abstract val position: Long
    abstract val exerciseViewModel: ViewModel
    abstract val sharedViewModel: LessonView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setArguments runs only after fetchExercise returns, so it may run after onViewCreated
        // has already started the observers.
        lifecycleScope.launch {
            val exercise = sharedViewModel.fetchExercise(exerciseId)
            exerciseViewModel.setArguments(position, exercise)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this, ObserveContentState(this, null))
        LifecycleLauncher.launch(this, ObserveNavigation(this, null))
        LifecycleLauncher.launch(this, ObserveEvaluation(this, null))
    }

}
