/*
 * Wraps the speech input view model's onSuggestionSelected so an interaction state can be applied
 * by calling this object as a function.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.textinput.ExerciseInteractionState
import app.textinput.SpeechInputViewModel

class InputStateSetter(
    private val viewModel: SpeechInputViewModel
) {
    operator fun invoke(state: ExerciseInteractionState) {
        viewModel.onSuggestionSelected(state)
    }
}
