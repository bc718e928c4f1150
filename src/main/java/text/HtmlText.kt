/*
 * Renders HTML into a TextView and attaches click handlers to chosen phrases of the rendered
 * result.
 */
package text

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import spannable.SpannableLink

/**
 * Shows the HTML text with each link's words made clickable. A link whose words do not occur in
 * the rendered text stays plain; only the first occurrence is linked.
 */
fun TextView.setHtmlText(html: String, links: List<SpannableLink>) {
    // Legacy mode renders the markup first, so each link's text is searched in what the user sees,
    // not in the HTML source.
    val spannable = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
    links.forEach { link ->
        val start = spannable.indexOf(link.text)
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = link.onClick()
            }, start, start + link.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = spannable
    // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
    movementMethod = LinkMovementMethod.getInstance()
}
