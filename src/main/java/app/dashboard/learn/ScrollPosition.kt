/*
 * Two choices for where a row that is scrolled into view ends up in the visible list.
 */
package app.dashboard.learn

/**
 * Where a row scrolled to lands: at the top of the list or in its middle.
 */
enum class ScrollPosition {
    TOP,
    CENTER,
}
