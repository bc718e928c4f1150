/*
 * Maps PUBLIC_ADMINISTRATION_LOGIN payloads to a login action that carries the "url" string
 * unchanged.
 */
package app.deeplink.parser

import app.deeplink.DeeplinkUtils
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject

/**
 * The public administration program's sign-in link; its "url" carries the sign-in token the
 * login starts with. Without one the link opens nothing.
 */
class PublicAdministrationLoginParser : DeeplinkParser {
    override fun matches(type: Int): Boolean = type == DeeplinkUtils.PUBLIC_ADMINISTRATION_LOGIN

    /**
     * optString yields an empty string when "url" is absent; ifEmpty turns that, and an explicitly
     * empty value, into null, so no action is built.
     */
    override fun parse(json: JSONObject): DeeplinkAction? =
        json.optString("url").ifEmpty { null }?.let { DeeplinkAction.PublicAdministrationLogin(it) }
}
