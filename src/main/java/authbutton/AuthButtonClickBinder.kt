/*
 * Passes the provider chosen on the login-method sheet to a callback.
 */
package authbutton

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.belriria.student.model.user.AuthenticationProvider

/**
 * Hands the provider chosen on the login-method sheet, sent as the fragment result
 * "THIRD_PARTY_LOGIN_REQUEST_KEY" under "THIRD_PARTY_LOGIN_TYPE", to onClick.
 */
object AuthButtonClickBinder {
    fun bind(fragment: Fragment, onClick: (AuthenticationProvider) -> Unit) {
        // The listener lives with the fragment's lifecycle, and registering again for this key
        // replaces the earlier one; a result without the provider makes the cast throw.
        fragment.setFragmentResultListener("THIRD_PARTY_LOGIN_REQUEST_KEY") { _, bundle: Bundle ->
            @Suppress("DEPRECATION")
            onClick(bundle.getSerializable("THIRD_PARTY_LOGIN_TYPE") as AuthenticationProvider)
        }
    }
}
