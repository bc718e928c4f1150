/*
 * Three placeholder widths, from narrowest to widest, for the loading row.
 */
package chatbot

/**
 * Width of a shimmering help placeholder, so the row of placeholders shown while the help options
 * load looks like a row of real options.
 */
enum class ItemSize {
    SMALL,
    MEDIUM,
    LARGE
}
