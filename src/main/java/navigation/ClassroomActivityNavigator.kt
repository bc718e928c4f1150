/*
 * Builds the classroom activity's navigation graph from the dashboard graph, starting on the class
 * list, and then opens the join screen above it when the launching intent carries join parameters.
 */
package navigation

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.application.xeropan.R
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import com.belriria.student.feature.classroom.parent.ClassroomActivity

/**
 * Sets up the classroom activity's screens from the intent it was started with.
 */
class ClassroomActivityNavigator {

    /**
     * Shows the class list, the dashboard's classroom tab; join parameters in the intent open the join screen over it, so the
     * join ends on the list with the new class.
     */
    fun start(activity: ClassroomActivity) {
        // The cast throws if the container holds no NavHostFragment, so the layout must host one
        // under this id.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.classroom_fragment_container) as NavHostFragment).navController
        // Setting the graph puts the class list on the back stack first, so the join screen
        // navigated to below sits above it.
        navController.graph = navController.navInflater.inflate(R.navigation.nav_dashboard)
            .apply { setStartDestination(R.id.classroomClassListFragment) }
        // With no extras, or no parameters under the key, the chain stops and the class list stays
        // shown.
        activity.intent.extras
            ?.let { BundleCompat.getParcelable(it, ClassroomActivity.CLASSROOM_JOIN_PARAMS, ClassroomJoinParams::class.java) }
            ?.let { navController.navigate(R.id.action_classroomClassListFragment_to_classroomJoinFragment, bundleOf(ClassroomActivity.CLASSROOM_JOIN_PARAMS to it)) }
    }
}
