/*
 * Carries a BranoLor login type to the third-party login screen as a navigation action. The
 * constructor accepts only the BranoLor variant but stores it as the general login type, which the
 * argument bundle, equality, hash code and string form all read.
 */
package branoLor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import java.io.Serializable

class ActionBranoLorFragmentToThirdPartyLoginFragment2(
    thirdPartyLoginType: ThirdPartyLoginType.BranoLor
) : NavDirections {
    private val thirdPartyLoginType: ThirdPartyLoginType = thirdPartyLoginType

    override val actionId: Int = R.id.action_branoLorFragment_to_thirdPartyLoginFragment2

    override val arguments: Bundle
        get() = Bundle().apply {
            // The check uses the declared class, not the runtime value, so every instance takes
            // the same branch.
            if (Parcelable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                putParcelable("thirdPartyLoginType", thirdPartyLoginType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                putSerializable("thirdPartyLoginType", thirdPartyLoginType as Serializable)
            } else {
                // This is thrown when the arguments are read, not when the action is built.
                throw UnsupportedOperationException(ThirdPartyLoginType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionBranoLorFragmentToThirdPartyLoginFragment2) {
            return false
        }
        return thirdPartyLoginType == other.thirdPartyLoginType
    }

    override fun hashCode(): Int = thirdPartyLoginType.hashCode()

    override fun toString(): String =
        "ActionBranoLorFragmentToThirdPartyLoginFragment2(thirdPartyLoginType=" + thirdPartyLoginType + ")"
}
