package app.util

/**
 * Encapsulates an integer that can be requested.
 */
interface HasNumber {
    /**
     * Implementations expose one integer; nothing here limits its range.
     */
    val number: Int
}
