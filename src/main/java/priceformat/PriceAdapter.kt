/*
 * Turns micro amounts into currency strings for the default locale. formatPerPeriod divides with
 * Long division before formatting. For example, 59_990_000 over 12 gives 4_999_166, which shows as
 * 5.00 in a two-digit currency. Zero periods throw ArithmeticException.
 */
package priceformat

import java.text.NumberFormat
import java.util.Currency

/**
 * Formats store prices, given in micros (millionths of the unit), in their currency.
 */
class PriceAdapter {
    /**
     * Divides by one million as a double, so 4_990_000 gives 4.99, then formats with the
     * currency's digits. An unknown code makes Currency.getInstance throw
     * IllegalArgumentException.
     */
    fun format(currencyCode: String, amount: Long): String =
        NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(amount / 1_000_000.0)

    /**
     * What one of [periods] periods costs.
     */
    fun formatPerPeriod(periods: Int, currencyCode: String, amount: Long): String = format(currencyCode, amount / periods)

    /**
     * What one of [periods] introductory periods costs.
     */
    fun formatIntroductory(periods: Int, currencyCode: String, amount: Long): String = formatPerPeriod(periods, currencyCode, amount)
}
