/*
 * Text helpers. One strips markup before the text is spoken; the other turns a URLSpan into a
 * ClickableSpan that reports its link to a callback.
 */
package formatting

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.localization.stripMarkup

/**
 * The text as it is spoken: without its markup and the spaces around it.
 */
fun String.cleanFormatting(): String = stripMarkup().trim()

/**
 * Replaces the link with one that hands its URL to onClick instead of opening it; a style, when
 * given, is set on the same range.
 */
fun SpannableStringBuilder.makeLinkClickable(urlSpan: URLSpan, style: Any?, onClick: (String) -> Unit) {
    val start = getSpanStart(urlSpan)
    val end = getSpanEnd(urlSpan)
    // The range and flags are read before removeSpan, because a removed span reports -1 for its
    // start and end.
    val flags = getSpanFlags(urlSpan)
    removeSpan(urlSpan)
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick(urlSpan.url)
    }, start, end, flags)
    style?.let { setSpan(it, start, end, flags) }
}
