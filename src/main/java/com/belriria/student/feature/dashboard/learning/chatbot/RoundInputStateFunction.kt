/*
 * Decides how the user may answer in each chat phase. Outro and tutorial disable input, bot rounds
 * allow typing only, and user rounds enable full input.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatbotPhase as ChatRound
import app.textinput.ExerciseInteractionState

class RoundInputStateFunction {
    operator fun invoke(round: ChatRound): ExerciseInteractionState {
        // The when has no else branch, so a newly added phase breaks compilation here until it is
        // mapped.
        return when (round) {
            ChatRound.OUTRO, ChatRound.TUTORIAL -> ExerciseInteractionState.DISABLED
            ChatRound.BOT_ROUND -> ExerciseInteractionState.TYPING_ONLY
            ChatRound.USER_ROUND -> ExerciseInteractionState.ENABLED
        }
    }
}
