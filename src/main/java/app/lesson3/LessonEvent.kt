/*
 * One-shot commands that the lesson view model sends through its action channel. The data classes
 * carry what the target screen needs, and the data objects are commands without a payload.
 */
package app.lesson3

import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.Lesson

/**
 * What the lesson screen is told to do; LessonActionHandler turns each into navigation.
 */
sealed class LessonEvent {
    /**
     * Opens the conversation of a chatbot lesson. The view model sends it instead of
     * ShowLessonItem when the loaded lesson has a chatbot.
     */
    data class ShowChatbot(val chatbot: Chatbot) : LessonEvent()

    /**
     * Opens the lesson's items (exercises and flash cards) one after the other.
     */
    data class ShowLessonItem(val lesson: Lesson) : LessonEvent()

    data class ShowLessonIntro(val lesson: Lesson) : LessonEvent()

    data class ShowResultSummary(val args: LessonResultSummaryArgs) : LessonEvent()

    /**
     * Asks the user to pick an option of this choice type. The answer comes back through
     * onChoiceSelected.
     */
    data class ShowChoice(val type: ChoiceType) : LessonEvent()

    /**
     * Opens the lesson menu; the chatbot is null for a lesson that is not a chatbot lesson.
     */
    data class ShowDrariRia(val lessonId: Long, val chatbot: Chatbot?) : LessonEvent()

    data class ShowExpression(val expression: Expression) : LessonEvent()

    /**
     * A data object has no state, so every send of it is the same instance.
     */
    data object ShowTranscript : LessonEvent()

    data object HideKeyboard : LessonEvent()

    data object OpenShop : LessonEvent()

    /**
     * Closes the lesson activity.
     */
    data object Finish : LessonEvent()
}
