/*
 * Binds any value to a TickerView through its toString text.
 */
package adapters

import com.robinhood.ticker.TickerView

/**
 * Static adapters for TickerView, called by the binding classes.
 */
object TickerBindingAdapters {

    /**
     * Shows the value as text. The first value appears at once and later ones roll to the new
     * text. Null leaves the ticker as it is.
     */
    @JvmStatic
    fun setTickerValue(view: TickerView, value: Any?) {
        // The early return keeps the ticker on its last text rather than showing the string
        // "null".
        if (value == null) {
            return
        }
        // An empty ticker has nothing to roll from, so the first value is not animated.
        view.setText(value.toString(), !view.text.isNullOrEmpty())
    }
}
