/*
 * Sets a TickerView's typeface from a font resource, loaded through ResourcesCompat.
 */
package app.dashboard.learn

import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.robinhood.ticker.TickerView

fun TickerView.setTickerTypeface(@FontRes fontId: Int) {
    typeface = ResourcesCompat.getFont(context, fontId)
}
