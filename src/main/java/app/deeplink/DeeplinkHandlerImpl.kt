/*
 * Publishes, as state, the result of the first parser that matches the payload's type. Null
 * payloads, unrecognised types and unparsed payloads publish Empty, and reset publishes null.
 */
package app.deeplink

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.deeplink.parser.DeeplinkParser
import org.json.JSONObject

class DeeplinkHandlerImpl(
    private val parsers: Set<DeeplinkParser>,
) : DeeplinkHandler {

    private val _deeplinkAction = MutableStateFlow<DeeplinkAction?>(null)
    private val deeplinkAction = _deeplinkAction.asStateFlow()

    override fun reset() {
        _deeplinkAction.value = null
    }

    override fun handle(json: JSONObject?) {
        _deeplinkAction.value = when {
            json == null -> {
                DeeplinkAction.Empty
            }

            // -1 marks a payload without a recognised deeplink type
            DeeplinkUtils.getType(json) != -1 -> {
                // When several parsers match the same type, the set's iteration order decides
                // which one wins.
                val parser =
                    parsers.firstOrNull { it.matches(DeeplinkUtils.getType(json)) }

                // A parser that returns null also gives Empty, so after handle the flow never
                // holds null; it holds null only at construction or after reset.
                parser?.parse(json) ?: DeeplinkAction.Empty
            }

            else -> {
                DeeplinkAction.Empty
            }
        }
    }

    override fun getDeeplinkAction(): StateFlow<DeeplinkAction?> {
        return deeplinkAction
    }
}
