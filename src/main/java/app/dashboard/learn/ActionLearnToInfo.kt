/*
 * Describes the navigation from the learn screen to the info screen for one InfoType. Each read of
 * arguments puts the type into a new Bundle under "infoType", using whichever of Parcelable or
 * Serializable the class implements.
 */
package app.dashboard.learn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable
import com.application.xeropan.R

data class ActionLearnToInfo(
    private val infoType: InfoType
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        // For example, if InfoType is an enum that is not Parcelable, this check fails and the
        // value goes through putSerializable, because Java enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(InfoType::class.java)) {
            result.putParcelable("infoType",  this.infoType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
            result.putSerializable("infoType",  this.infoType as Serializable)
        } else {
            throw UnsupportedOperationException(InfoType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * The key "infoType" is the same whichever branch is taken, so the destination reads it the
     * same way.
     */
    override val actionId: Int get() = R.id.action_learnFragment_to_infoFragment5

    override fun toString(): String = "ActionLearnFragmentToInfoFragment5(infoType=" + infoType + ")"
}
