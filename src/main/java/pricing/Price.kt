package pricing

/**
 * A store price: [amount] in micros (millionths of the unit) of [currencyCode].
 */
data class Price(val currencyCode: String, val amount: Long)
