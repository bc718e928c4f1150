package feature.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.onboarding.StartupAction
import java.io.Serializable
import navargs.BundleArgChecker

/**
 * The launch arguments of the dashboard: the action it starts with, none by default.
 */
data class DashboardArgs(
    val initialRoute: StartupAction? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardArgs {
            // The argument has a default, so a bundle without it gives no initial route.
            if (!BundleArgChecker.hasArgument(bundle, "bundle", DashboardArgs::class.java, "initialRoute")) {
                return DashboardArgs()
            }
            if (!Parcelable::class.java.isAssignableFrom(StartupAction::class.java) &&
                !Serializable::class.java.isAssignableFrom(StartupAction::class.java)
            ) {
                throw UnsupportedOperationException(
                    StartupAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return DashboardArgs(bundle.get("initialRoute") as StartupAction?)
        }
    }
}
