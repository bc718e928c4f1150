package app.deeplink

import org.json.JSONObject

/**
 * Reads the fields every deeplink payload shares.
 */
object DeeplinkUtils {
    /**
     * The payload's deeplink type, or -1 when it has none.
     */
    fun getType(json: JSONObject): Int = json.optInt("type", -1)
}
