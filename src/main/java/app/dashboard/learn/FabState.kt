/*
 * FabHidden is one shared object; two FabVisible values are equal when their directions match.
 */
package app.dashboard.learn

/**
 * The learn tab's "continue" button: hidden while the next lesson is on screen, else shown with
 * an arrow pointing to it.
 */
sealed class FabState {
    object FabHidden : FabState()

    data class FabVisible(val direction: FabDirection) : FabState()
}
