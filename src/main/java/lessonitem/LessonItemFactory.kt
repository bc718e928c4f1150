/*
 * Maps the server's lesson and exercise responses into app models in two steps. fromDto builds the
 * lesson with its ordered items, content and chatbot. exerciseFromDto then builds one exercise,
 * taking the lesson's target language and session. Both resolve types through exerciseTypeOf, and
 * every answer starts with putIn false. Types missing a required field throw rather than return a
 * partial exercise.
 */
package lessonitem

import answer.Answer
import app.core.model.ExerciseType
import app.exercise.Question
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceListeningExercise
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceReadingExercise
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.TrueOrFalseExercise
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryImageExercise
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryTranslateExercise
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotGoal
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import com.belriria.student.model.learning.exercise.DragAndDropExercise
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.exercise.Image
import com.belriria.student.model.learning.exercise.MatchThePairsExercise
import com.belriria.student.model.learning.exercise.OddOneOutExercise
import com.belriria.student.model.learning.exercise.SolvingFieldItem
import com.belriria.student.model.learning.exercise.ZalroVoExercise
import exercise2.MemoryItemPart
import exercisemodel.MemoryItem
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.learning.exercise.ElviRenExercise
import com.belriria.student.model.learning.exercise.PictureFinderExercise
import com.belriria.student.model.learning.exercise.PronunciationExercise
import com.belriria.student.model.learning.exercise.TrueOrFalsePictureExercise
import com.belriria.student.model.learning.exercise.WhatIsOnThePictureExercise
import mapper.ExpressionMapper
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.model.learning.lesson.LessonContent
import com.belriria.student.model.learning.lesson.LessonContentComponent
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
        // The one target language built here is shared by the lesson and its chatbot.
        val targetLanguage = TargetLanguage(language, emptyList(), based = true)
        // Items keep the server's order, and a missing list gives none. A type integer that
        // matches no ExerciseType makes the whole call throw. Audio and video are set only when
        // their url or id came, and LessonContentViewModelImpl shows transcript rows only when
        // both are absent.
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
            chatbot = dto.chatbot?.let {
                // The chatbot repeats the lesson's id and session id. It takes the language's
                // srLanguageCode when there is one, else the plain code.
                Chatbot(dto.id, dto.sessionId, it.partnerImage, it.goals.map { goal -> ChatbotGoal(goal.tag, goal.text) },
                    targetLanguage, language.srLanguageCode ?: language.code, it.vocabularyLessonId)
            },
        )
    }

    /**
     * A table wins when a component has both. Otherwise the component becomes text, with missing
     * html read as empty text.
     */
    private fun componentOf(dto: LessonResponse.ComponentResponse): LessonContentComponent =
        dto.table?.let { LessonContentComponent.TableComponent(it) } ?: LessonContentComponent.TextComponent(dto.html.orEmpty())

    /**
     * An exercise of the lesson, opened in the lesson's session. Odd one out comes as one question
     * whose answers are the cards; the gaps of fill the gap and blanks are keyed by their place in
     * the text. The picture exercises and the YouTube chooser, like odd one out, come as one question
     * whose answers are the choices.
     */
    fun exerciseFromDto(dto: ExerciseResponse, lesson: Lesson): Exercise {
        // Questions are built for every type, even where unused. The single-question types read
        // only the first question and throw when none came.
        val questions = dto.questions.orEmpty().map { question ->
            Question(question.question, question.answers.map { Answer(it.text, it.id, putIn = false) }, question.id)
        }
        // The type is resolved once and passed on to the classes that serve several types.
        return when (val type = exerciseTypeOf(dto.type)) {
            // Text and audio stay optional here, while the reading and listening variants default
            // the text to empty.
            ExerciseType.TRUE_OR_FALSE -> TrueOrFalseExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), text = dto.text,
                audio = dto.audioUrl?.let { Audio(it) }, targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, questions = questions,
            )
            ExerciseType.MULTIPLE_CHOICE_READING -> MultipleChoiceReadingExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), text = dto.text.orEmpty(),
                targetLanguage = lesson.targetLanguage, sessionId = lesson.sessionId, questions = questions,
            )
            // A listening exercise must come with an audio url; without one the call throws.
            ExerciseType.MULTIPLE_CHOICE_LISTENING -> MultipleChoiceListeningExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), text = dto.text.orEmpty(),
                audio = Audio(dto.audioUrl!!), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, questions = questions,
            )
            // The cards are the first question's answers; any further questions are dropped.
            ExerciseType.ODD_ONE_OUT -> OddOneOutExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, potentialAnswers = questions.first().answers,
            )
            // Seven types share one class, told apart by type. Gaps are keyed by their index: gaps
            // [[a, b], [c]] give {0: [a, b], 1: [c]}.
            ExerciseType.FILL_THE_GAP, ExerciseType.FILL_THE_GAP_SHARED_READING, ExerciseType.FILL_THE_GAP_SHARED_GRAMMAR,
            ExerciseType.FILL_THE_GAP_UNIQUE_GRAMMAR, ExerciseType.BLANKS_READING, ExerciseType.BLANKS_LISTENING,
            ExerciseType.BLANKS_GRAMMAR -> BaseDalsaLixExercise(
                id = dto.id, type = type, instructions = dto.instructions.orEmpty(), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, sourceText = dto.text.orEmpty(), audio = dto.audioUrl?.let { Audio(it) },
                gapOptions = dto.gaps.orEmpty().withIndex().associate { (index, options) -> index.toLong() to options.map { it.toAnswer() } },
            )
            // The answers come from the top-level answers, not from questions. All start with
            // putIn false, the flag AnswerItemClickHandler reads to tell placed chips from those
            // still to drag.
            ExerciseType.DRAG_AND_DROP -> DragAndDropExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, potentialAnswers = dto.answers.orEmpty().map { it.toAnswer() },
                audio = dto.audioUrl?.let { Audio(it) },
            )
            // The fixed side comes from items and the choices from answers, both with putIn false.
            ExerciseType.MATCH_THE_PAIRS -> MatchThePairsExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, fixExerciseItems = dto.items.orEmpty().map { it.toAnswer() },
                potentialAnswers = dto.answers.orEmpty().map { it.toAnswer() },
            )
            // Word puzzle answers keep only their id and text, in ZalroVoExercise's own answer
            // type.
            ExerciseType.WORD_PUZZLE -> ZalroVoExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, solvingFieldItems = dto.solvingField.orEmpty().map { SolvingFieldItem(it) },
                potentialAnswers = dto.answers.orEmpty().map { ZalroVoExercise.PotentialAnswer(it.id, it.text) },
            )
            ExerciseType.MEMORY_IMAGE, ExerciseType.MEMORY_TRANSLATE -> {
                val items = dto.memoryItems.orEmpty().map {
                    // Part 1 gives FIRST_PART. Any other value, 2 or 0 alike, gives SECOND_PART.
                    MemoryItem(it.id, if (it.part == 1) MemoryItemPart.FIRST_PART else MemoryItemPart.SECOND_PART,
                        it.text, it.imageUrl?.let { url -> Image(url) }, it.audioUrl?.let { url -> Audio(url) })
                }
                // Both memory types share the item list; the type only picks the class.
                if (type == ExerciseType.MEMORY_IMAGE) {
                    MemoryImageExercise(dto.id, dto.instructions.orEmpty(), items, lesson.targetLanguage, lesson.sessionId)
                } else {
                    MemoryTranslateExercise(dto.id, dto.instructions.orEmpty(), items, lesson.targetLanguage, lesson.sessionId)
                }
            }
            // The picture and pronunciation types need an expression and throw when it is missing.
            ExerciseType.TRUE_OR_FALSE_PICTURE -> TrueOrFalsePictureExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, expression = ExpressionMapper.toExpression(dto.expression!!, false),
                potentialAnswers = questions.first().answers,
            )
            // The expression mapper's flag is true only for the translate variant. Both variants
            // keep their type and take the first question's answers as choices.
            ExerciseType.WHAT_IS_ON_THE_PICTURE, ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE -> WhatIsOnThePictureExercise(
                id = dto.id, type = type, instructions = dto.instructions.orEmpty(), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, potentialAnswers = questions.first().answers,
                expression = ExpressionMapper.toExpression(dto.expression!!, type == ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE),
            )
            // Pronunciation takes no answers, only the expression.
            ExerciseType.PRONUNCIATION -> PronunciationExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, expression = ExpressionMapper.toExpression(dto.expression!!, false),
            )
            // The video stays null when no id comes.
            ExerciseType.YOUTUBE_CHOOSER -> ElviRenExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, potentialAnswers = questions.first().answers,
                video = dto.youTubeVideoId?.let { YouTubeVideo(it) },
            )
            // Picture finder puts the top-level answers into questions and needs an image url,
            // throwing without one.
            ExerciseType.PICTURE_FINDER -> PictureFinderExercise(
                id = dto.id, instructions = dto.instructions.orEmpty(), targetLanguage = lesson.targetLanguage,
                sessionId = lesson.sessionId, questions = dto.answers.orEmpty().map { it.toAnswer() }, image = Image(dto.imageUrl!!),
            )
            else -> throw IllegalArgumentException("Exercise type $type is not built here")
        }
    }

    /**
     * Answers start as not placed in any field.
     */
    private fun ExerciseResponse.AnswerResponse.toAnswer() = Answer(text, id, putIn = false)

    /**
     * Scans all ExerciseType entries for the one whose type equals the server integer. The first
     * match wins, and no match throws NoSuchElementException. A known type that the when does not
     * build reaches its else branch instead.
     */
    private fun exerciseTypeOf(id: Int): ExerciseType = ExerciseType.entries.first { it.type == id }
}
