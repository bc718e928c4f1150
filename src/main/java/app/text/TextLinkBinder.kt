/*
 * Turns an HTML string into styled text, lets the caller rewrite each link, and sets the result on
 * a TextView.
 */
package app.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows an HTML text whose links the formatter turns into what a tap on each of them does.
 */
object TextLinkBinder {
    fun bind(textView: TextView, text: String, context: Context, formatter: (SpannableStringBuilder, URLSpan) -> Unit) {
        // Legacy mode separates block elements such as paragraphs with blank lines.
        val builder = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
        val links = builder.getSpans(0, builder.length, URLSpan::class.java)
        // The formatter gets the builder, so it can replace a URLSpan in place; the span array was
        // read beforehand, so spans the formatter adds are not visited.
        links.forEach { formatter(builder, it) }
        textView.text = builder
        // Only a text with links takes the taps itself; any other leaves them to its parent.
        textView.movementMethod = if (links.isEmpty()) null else LinkMovementMethod.getInstance()
    }
}
