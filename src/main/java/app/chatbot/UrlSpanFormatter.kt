/*
 * Makes a URL span inside built text clickable. On click, the span's own url is percent-decoded
 * and sent to the fragment's view model, and the string the click handler receives is ignored.
 */
package app.chatbot

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import formatting.makeLinkClickable

class UrlSpanFormatter(val fragment: ChatbotFragment) : (SpannableStringBuilder, URLSpan) -> Unit {
    override fun invoke(strBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
        strBuilder.makeLinkClickable(
            urlSpan,
            null,
            { _: String ->
                fragment.viewModel.onLinkClicked(Uri.decode(urlSpan.url))
            }
        )
    }
}
