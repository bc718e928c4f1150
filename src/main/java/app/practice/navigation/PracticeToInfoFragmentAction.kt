/*
 * Navigation directions from the practice screen to the info screen that carry one info type under
 * the key "infoType". The argument bundle is rebuilt on each read. Equality and hash depend only
 * on the info type, so two directions holding equal types compare equal.
 */
package app.practice.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable

class PracticeToInfoFragmentAction(infoType: InfoType.ExpressionStrength) : NavDirections {
    /**
     * The constructor accepts only the ExpressionStrength subtype, but the value is stored as the
     * wider InfoType.
     */
    private val infoType: InfoType = infoType

    override val actionId = R.id.action_practiceFragment_to_infoFragment4

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared InfoType class, not on the value. If that class is
            // Parcelable, the value is stored as a parcelable. Otherwise it must be Serializable,
            // or reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(InfoType::class.java)) {
                result.putParcelable("infoType", this.infoType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
                    throw UnsupportedOperationException("${InfoType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("infoType", this.infoType as Serializable)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance is never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as PracticeToInfoFragmentAction

        return infoType == other.infoType
    }

    override fun hashCode(): Int {
        return infoType.hashCode()
    }

    override fun toString(): String {
        return "ActionPracticeFragmentToInfoFragment4(infoType=$infoType)"
    }
}
