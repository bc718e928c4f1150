/*
 * Builds the DKT redirect action and never returns null, because every field of the action may be
 * missing.
 */
package app.deeplink.parser

import app.deeplink.DeeplinkUtils
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import org.json.JSONObject

/**
 * The DKT portal's link into the app: the DKT identity provider's id token of the signed-in
 * student ("idp_id_token"), and the lesson of a DKT assignment to open after the login
 * ("lesson_id", "dkt_assignment_id"); each may be missing.
 */
class DktRedirectParser : DeeplinkParser {
    override fun matches(type: Int): Boolean = type == DeeplinkUtils.DKT_REDIRECT

    /**
     * The ids come from getLong, so a missing, negative or non-numeric id is null; optString gives
     * an empty string for an absent token, which ifEmpty turns into null.
     */
    override fun parse(json: JSONObject): DeeplinkAction = DeeplinkAction.DktRedirect(
        lessonId = DeeplinkUtils.getLong(json, "lesson_id"),
        dktAssignmentId = DeeplinkUtils.getLong(json, "dkt_assignment_id"),
        idpIdToken = json.optString("idp_id_token").ifEmpty { null },
    )
}
