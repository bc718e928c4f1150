/*
 * A parser claims one payload type through matches(), and parse() returns null when the payload
 * lacks what the action needs.
 */
package app.deeplink.parser

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject

/**
 * Turns one type of deeplink payload into its action.
 */
interface DeeplinkParser {
    fun matches(type: Int): Boolean

    fun parse(json: JSONObject): DeeplinkAction?
}
