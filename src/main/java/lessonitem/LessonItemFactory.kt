package lessonitem

import answer.Answer
import app.core.model.ExerciseType
import app.exercise.Question
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceListeningExercise
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceReadingExercise
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.TrueOrFalseExercise
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotGoal
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.lesson.Lesson
import response.ExerciseResponse
import response.LessonResponse

/**
 * Turns lessons as the server sends them into the app's lessons.
 */
class LessonItemFactory {

    /**
     * The language is rebuilt from its code, without courses, as the stored user's is; an unknown
     * code gives English.
     */
    fun fromDto(dto: LessonResponse): Lesson {
        val language = LanguageRes.findByCode(dto.languageCode)
        val targetLanguage = TargetLanguage(language, emptyList(), based = true)
        return Lesson(
            id = dto.id,
            type = dto.type,
            targetLanguage = targetLanguage,
            sessionId = dto.sessionId,
            items = dto.exercises.orEmpty().map { LessonItem(it.id, exerciseTypeOf(it.type)) },
            chatbot = dto.chatbot?.let {
                Chatbot(dto.id, dto.sessionId, it.partnerImage, it.goals.map { goal -> ChatbotGoal(goal.tag, goal.text) },
                    targetLanguage, language.srLanguageCode ?: language.code, it.vocabularyLessonId)
            },
        )
    }

    /**
     * An exercise of the lesson, opened in the lesson's session. Only the single choice types
     * (true or false, multiple choice reading and listening) are built here.
     */
    fun exerciseFromDto(dto: ExerciseResponse, lesson: Lesson): Exercise {
        val questions = dto.questions.orEmpty().map { question ->
            Question(question.question, question.answers.map { Answer(it.text, it.id, putIn = false) }, question.id)
        }
        return when (val type = exerciseTypeOf(dto.type)) {
            ExerciseType.TRUE_OR_FALSE -> TrueOrFalseExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), text = dto.text,
                audio = dto.audioUrl?.let { Audio(it) }, targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, questions = questions,
            )
            ExerciseType.MULTIPLE_CHOICE_READING -> MultipleChoiceReadingExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), text = dto.text.orEmpty(),
                targetLanguage = lesson.targetLanguage, sessionId = lesson.sessionId, questions = questions,
            )
            ExerciseType.MULTIPLE_CHOICE_LISTENING -> MultipleChoiceListeningExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), text = dto.text.orEmpty(),
                audio = Audio(dto.audioUrl!!), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, questions = questions,
            )
            else -> throw IllegalArgumentException("Exercise type $type is not built here")
        }
    }

    private fun exerciseTypeOf(id: Int): ExerciseType = ExerciseType.entries.first { it.type == id }
}
