/*
 * Navigation directions from the welcome screen to the third-party login screen, carrying one
 * login type in the argument bundle under the key "thirdPartyLoginType". Equality, hash and text
 * form depend only on that type, so two actions with equal types compare equal.
 */
package onboarding.welcome

import android.os.Bundle
import android.os.Parcelable
import com.application.xeropan.R
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import java.io.Serializable
import androidx.navigation.NavDirections

class WelcomeToThirdPartyLoginAction(private val thirdPartyLoginType: ThirdPartyLoginType.Welcome) : NavDirections {
    override val actionId: Int = R.id.action_welcomeFragment_to_thirdPartyLoginFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test is made on the ThirdPartyLoginType class, not on the instance, so every
            // instance takes the same branch. Parcelable is tried before Serializable, and if
            // neither applies, each read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                result.putParcelable("thirdPartyLoginType", thirdPartyLoginType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                result.putSerializable("thirdPartyLoginType", thirdPartyLoginType as Serializable)
            } else {
                throw UnsupportedOperationException(
                        ThirdPartyLoginType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WelcomeToThirdPartyLoginAction) return false

        if (thirdPartyLoginType != other.thirdPartyLoginType) return false

        return true
    }

    /**
     * This uses the same single field as equals, which keeps equal actions on equal hashes.
     */
    override fun hashCode(): Int {
        return thirdPartyLoginType.hashCode()
    }

    override fun toString(): String {
        return "ActionWelcomeFragmentToThirdPartyLoginFragment(thirdPartyLoginType=$thirdPartyLoginType)"
    }
}
