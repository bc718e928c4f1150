/*
 * Shared constants and JSON readers for the deeplink parsers: getType picks the parser by the
 * payload's "type", and getLong reads the numeric ids. A key that is present but holds a negative
 * or non-numeric value also gives null, because optLong's -1 fallback fails the >= 0 check.
 */
package app.deeplink

import org.json.JSONObject

/**
 * Reads the fields every deeplink payload shares. Branch hands the link's data as a JSON object;
 * its "type" names the action: [OPEN_LEARN], [OPEN_LESSON], [OPEN_LEVEL], [DKT_REDIRECT] or
 * [PUBLIC_ADMINISTRATION_LOGIN].
 */
object DeeplinkUtils {
    /**
     * These are the values the parsers' matches() compare "type" with; getType's -1 fallback
     * equals none of them.
     */
    const val OPEN_LEARN = 1
    const val OPEN_LESSON = 2
    const val OPEN_LEVEL = 3
    const val DKT_REDIRECT = 4
    const val PUBLIC_ADMINISTRATION_LOGIN = 5

    /**
     * The payload's deeplink type, or -1 when it has none.
     */
    fun getType(json: JSONObject): Int = json.optInt("type", -1)

    /**
     * The number under [key], or null when the payload has none; link data may carry numbers as
     * text.
     */
    fun getLong(json: JSONObject, key: String): Long? =
        if (json.has(key)) json.optLong(key, -1).takeIf { it >= 0 } else null
}
