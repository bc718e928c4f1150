/*
 * Guards NavController navigation. navigateTo navigates only when the current destination owns the
 * action. navigateClearing first pops the current screen when its class matches a given class,
 * then navigates.
 */
package navutils

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import kotlin.reflect.KClass

/**
 * Navigates along [directions] only when the current destination has that action, so a second
 * tap or a late action after the screen has moved on is ignored rather than crashing.
 */
fun navigateTo(navController: NavController, directions: NavDirections) {
    // A null current destination or an unknown action id makes the call do nothing, so navigate is
    // never reached.
    if (navController.currentDestination?.getAction(directions.actionId) != null) {
        navController.navigate(directions)
    }
}

/**
 * Navigates along [directions], first closing the current destination when it is a [replaced]
 * screen, so a new dialog of that kind takes the place of the open one instead of stacking on it.
 */
fun navigateClearing(navController: NavController, directions: NavDirections, replaced: KClass<*>) {
    // Only fragment and dialog destinations expose a class name; any other destination yields
    // null, which never matches, so nothing is popped.
    val className = when (val destination = navController.currentDestination) {
        is FragmentNavigator.Destination -> destination.className
        is DialogFragmentNavigator.Destination -> destination.className
        else -> null
    }
    // The match is on the fully qualified Java class name; only one entry is popped before the new
    // destination is opened.
    if (className == replaced.java.name) navController.popBackStack()
    navController.navigate(directions)
}
