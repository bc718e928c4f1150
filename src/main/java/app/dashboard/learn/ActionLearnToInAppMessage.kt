/*
 * Builds the navigation request from the learn screen to the in-app message screen, carrying one
 * notification. Navigation takes actionId to pick the route and arguments to get a Bundle that
 * holds the notification under "inAppMessage".
 */
package app.dashboard.learn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.model.notification.Notification
import java.io.Serializable
import com.application.xeropan.R

/**
 * Equality and hashCode come from the data class, so two actions with equal notifications compare
 * equal.
 */
data class ActionLearnToInAppMessage(
    private val inAppMessage: Notification
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
            result.putParcelable("inAppMessage",  this.inAppMessage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
            result.putSerializable("inAppMessage",  this.inAppMessage as Serializable)
        } else {
            throw UnsupportedOperationException(Notification::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * The destination reached through this action must read the key "inAppMessage" from its
     * arguments.
     */
    override val actionId: Int get() = R.id.action_learnFragment_to_inAppMessageFragment

    override fun toString(): String =
        "ActionLearnFragmentToInAppMessageFragment(inAppMessage=" + inAppMessage + ")"
}
