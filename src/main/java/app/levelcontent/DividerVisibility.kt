/*
 * Names the four combinations of a lesson row's top and bottom dividers.
 */
package app.levelcontent

/**
 * Which of a lesson row's dividers show: they join only neighbouring lessons.
 */
enum class DividerVisibility {
    SHOW_NONE,
    SHOW_TOP,
    SHOW_BOTTOM,
    SHOW_BOTH
}
