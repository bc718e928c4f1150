/*
 * Maps OPEN_LEARN payloads to the Learn action; parse() reads no field of the payload, so every
 * such link gives the same action.
 */
package app.deeplink.parser

import app.deeplink.DeeplinkUtils
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject

/**
 * A link to the Learn tab.
 */
class OpenLearnParser : DeeplinkParser {
    override fun matches(type: Int): Boolean = type == DeeplinkUtils.OPEN_LEARN

    override fun parse(json: JSONObject): DeeplinkAction = DeeplinkAction.OpenLearn
}
