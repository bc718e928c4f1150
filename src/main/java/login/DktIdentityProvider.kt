/*
 * Contract for launching the Dkt authorization, turning its returned intent into a token, and
 * releasing resources.
 */
package login

import android.app.Activity
import android.content.Intent

interface DktIdentityProvider {
    suspend fun getIdpToken(activity: Activity, intent: Intent): String
    suspend fun startLogin(activity: Activity, token: String?)
    fun cancel()
}
