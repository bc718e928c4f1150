/*
 * Turns an optional JSON payload into a deeplink action published as state, which reset clears.
 */
package app.deeplink

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

interface DeeplinkHandler {
    fun reset()
    fun handle(json: JSONObject?)
    fun getDeeplinkAction(): StateFlow<DeeplinkAction?>
}
