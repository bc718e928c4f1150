package app.eventbus

/**
 * Navigation and refresh events posted on the EventBus; subscribers listen for one subtype.
 */
sealed interface EventNavigationTarget {

    /**
     * Onboarding should move on to its next step.
     */
    data object Onboarding : EventNavigationTarget

    /**
     * The flow should continue into onboarding.
     */
    data object OnboardingTarget : EventNavigationTarget

    /**
     * The flow should continue into the main screens.
     */
    data object MainTarget : EventNavigationTarget

    /**
     * The classroom tab badge should show badgeNumber.
     */
    data class BadgeNumberTarget(val badgeNumber: Int) : EventNavigationTarget

    /**
     * The navigation state changed, so the dashboard rechecks the classroom navigation.
     */
    data object NavigationStateTarget : EventNavigationTarget

    /**
     * The navigation should be refreshed, so the dashboard rechecks the classroom navigation.
     */
    data object NavigationRefreshTarget : EventNavigationTarget

    /**
     * The classroom tab should be opened.
     */
    data object ClassroomTab : EventNavigationTarget

    /**
     * Lists should reload their content.
     */
    data object Refresh : EventNavigationTarget

    /**
     * The user's classrooms changed (joined or left).
     */
    data object ClassroomsChanged : EventNavigationTarget

    /**
     * The user logged out.
     */
    data object Logout : EventNavigationTarget
}
