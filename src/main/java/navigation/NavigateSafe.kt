package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import navutils.navigateTo

/**
 * Navigates along [directions] only when the current destination has that action: an action that
 * arrives after the user has moved to another tab is dropped.
 */
fun NavController.navigateSafe(directions: NavDirections) = navigateTo(this, directions)
