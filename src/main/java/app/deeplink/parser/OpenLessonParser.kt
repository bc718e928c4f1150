/*
 * Maps OPEN_LESSON payloads to an OpenLesson action that carries the lesson id.
 */
package app.deeplink.parser

import app.deeplink.DeeplinkUtils
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject

/**
 * A link to a lesson, by its "lesson_id"; without one the link opens nothing.
 */
class OpenLessonParser : DeeplinkParser {
    override fun matches(type: Int): Boolean = type == DeeplinkUtils.OPEN_LESSON

    /**
     * getLong gives null for a missing, negative or non-numeric "lesson_id", and the safe call
     * then returns null.
     */
    override fun parse(json: JSONObject): DeeplinkAction? =
        DeeplinkUtils.getLong(json, "lesson_id")?.let { DeeplinkAction.OpenLesson(it) }
}
