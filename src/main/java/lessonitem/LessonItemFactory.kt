package lessonitem

import answer.Answer
import app.core.model.ExerciseType
import app.exercise.Question
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceListeningExercise
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceReadingExercise
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.TrueOrFalseExercise
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.model.learning.lesson.LessonContent
import com.belriria.student.model.learning.lesson.LessonContentComponent
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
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
        val targetLanguage = TargetLanguage(LanguageRes.findByCode(dto.languageCode), emptyList(), based = true)
        return Lesson(
            id = dto.id,
            type = dto.type,
            targetLanguage = targetLanguage,
            sessionId = dto.sessionId,
            items = dto.exercises.orEmpty().map { LessonItem(it.id, exerciseTypeOf(it.type)) },
            content = dto.content?.let { content ->
                LessonContent(
                    content.type, content.title, content.transcript.map(::componentOf), content.translation?.map(::componentOf),
                    content.audioUrl?.let { Audio(it) }, content.youTubeVideoId?.let { YouTubeVideo(it) },
                )
            },
            chatbot = dto.chatbot?.let { Chatbot(it.partnerImageUri, it.goals, targetLanguage, dto.languageCode, it.vocabularyLessonId) },
        )
    }

    private fun componentOf(dto: LessonResponse.ComponentResponse): LessonContentComponent =
        dto.table?.let { LessonContentComponent.TableComponent(it) } ?: LessonContentComponent.TextComponent(dto.html.orEmpty())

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
