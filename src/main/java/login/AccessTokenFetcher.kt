/*
 * Fetches a Google OAuth2 access token for the email and profile scopes of one account; getToken
 * blocks, so call it off the main thread.
 */
package login

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import com.google.android.gms.auth.GoogleAuthUtil

class AccessTokenFetcher(
    private val context: Context,
    private val account: Account
) {

    fun fetch(): String? {
        return GoogleAuthUtil.getToken(
            context,
            account,
            "oauth2:email profile",
            Bundle()
        )
    }
}
