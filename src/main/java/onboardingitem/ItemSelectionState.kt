/*
 * Three display states shared by the selectable rows of the onboarding choosers.
 */
package onboardingitem

/**
 * How a selectable list item is drawn: normal, picked, or greyed out and not pickable. Onboarding
 * answers, languages, levels and profile categories share it.
 */
enum class ItemSelectionState {
    DEFAULT,
    SELECTED,
    DISABLED
}
