/*
 * Navigation directions from the welcome screen to the info sheet: the action id picks the route,
 * and the bundle carries the info type, which the receiving screen reads back under infoType.
 */
package welcome

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.billing.info.InfoType

/**
 * Directions from the welcome screen to the info sheet, passing the info type under the key
 * "infoType".
 */
data class WelcomeInfoDirections(
    val infoType: InfoType,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_welcomeFragment_to_infoFragment

    override val arguments: Bundle
        get() = bundleOf("infoType" to infoType)
}
