package lessonitem

import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.lesson.Lesson
import response.LessonResponse

/**
 * Turns lessons as the server sends them into the app's lessons.
 */
class LessonItemFactory {

    /**
     * The language is rebuilt from its code, without courses, as the stored user's is; an unknown
     * code gives English.
     */
    fun fromDto(dto: LessonResponse): Lesson = Lesson(
        id = dto.id,
        type = dto.type,
        targetLanguage = TargetLanguage(LanguageRes.findByCode(dto.languageCode), emptyList(), based = true),
        sessionId = dto.sessionId,
    )
}
