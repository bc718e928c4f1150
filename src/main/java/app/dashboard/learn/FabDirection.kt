/*
 * Carried by FabState.FabVisible to orient the button's arrow.
 */
package app.dashboard.learn

/**
 * Which way the learn tab's "continue" button scrolls to reach the next lesson.
 */
enum class FabDirection {
    UP,
    DOWN,
}
