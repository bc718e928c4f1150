/*
 * Parses HTML into spans and replaces each link with a ClickableSpan that reports its address and
 * draws it in a chosen colour.
 */
package hn

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

/**
 * Shows HTML text whose links the screen handles itself.
 */
object HtmlTextUtils {

    /**
     * Sets [html] on [textView] with its links drawn in [linkColor]; a tap on a link passes its
     * address to [onLinkClicked] instead of opening it.
     */
    fun setClickableHtml(textView: TextView, html: String, @ColorRes linkColor: Int, onLinkClicked: (String) -> Unit) {
        // Legacy mode separates block elements with blank lines. Copying into a builder makes the
        // spans editable.
        val text = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        // The colour is resolved once, outside the loop, and shared by every link.
        val color = ContextCompat.getColor(textView.context, linkColor)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { urlSpan ->
            val start = text.getSpanStart(urlSpan)
            val end = text.getSpanEnd(urlSpan)
            text.removeSpan(urlSpan)
            // The URLSpan's own flags are not carried over: the new span is set with 0, unlike in
            // makeLinkClickable.
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClicked(urlSpan.url)

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color
                }
            }, start, end, 0)
        }
        textView.text = text
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
