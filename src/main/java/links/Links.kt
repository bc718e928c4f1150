/*
 * Wraps chatbot link targets and binds clickable HTML links to a text view: TextLinkBinder renders
 * the text, each link span is made clickable, and the clicked target string is parsed into a
 * ChatbotLink for the caller.
 */
package links

import android.content.Context
import android.net.Uri
import android.widget.TextView
import app.text.TextLinkBinder
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotLinkType
import formatting.makeLinkClickable

/**
 * A link of a chatbot text: a web page, or a place in the app (any other scheme).
 */
class ChatbotLink(private val uri: Uri) {
    fun getUri(): Uri = uri

    /**
     * The scheme must be exactly lowercase http or https to count as external; a null scheme
     * counts as internal.
     */
    fun getType(): ChatbotLinkType =
        if (uri.scheme == "http" || uri.scheme == "https") ChatbotLinkType.EXTERNAL else ChatbotLinkType.DASHBOARD_INTERNAL
}

/**
 * Shows the HTML text with its links handed to onClick.
 */
fun setLinks(textView: TextView, text: String, context: Context, onClick: (ChatbotLink) -> Unit) =
    TextLinkBinder.bind(textView, text, context) { builder, span ->
        builder.makeLinkClickable(span, null) { onClick(ChatbotLink(Uri.parse(it))) }
    }
