/*
 * Because BadgeState is sealed, a when over it can cover Standard and Perfect without an else, and
 * both subtypes carry the label.
 */
package jg

/**
 * What a gradient badge shows: its label and whether it is the standard badge or the highlighted
 * one for a perfect result. The badge picks its colours, font and size from the subtype.
 */
sealed class BadgeState {
    abstract val label: String

    data class Standard(override val label: String) : BadgeState()

    data class Perfect(override val label: String) : BadgeState()
}
