/*
 * Maps OPEN_LEVEL payloads to an OpenLevel action with an Int level id.
 */
package app.deeplink.parser

import app.deeplink.DeeplinkUtils
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject

/**
 * A link to a level of the course, by its "level_id"; without one the link opens nothing.
 */
class OpenLevelParser : DeeplinkParser {
    override fun matches(type: Int): Boolean = type == DeeplinkUtils.OPEN_LEVEL

    /**
     * The id is read as a Long and narrowed with toInt(), which keeps the low 32 bits: 3 stays 3,
     * but 4294967299 also becomes 3.
     */
    override fun parse(json: JSONObject): DeeplinkAction? =
        DeeplinkUtils.getLong(json, "level_id")?.let { DeeplinkAction.OpenLevel(it.toInt()) }
}
