/*
 * Fetches and deletes the Firebase messaging token, awaiting the Play services task inside a
 * coroutine.
 */
package push

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Push tokens from Firebase Cloud Messaging. Failures (no Firebase app, no Play services, no
 * network) are not thrown: a failed fetch gives null and a failed delete leaves the token as it is.
 */
class FirebasePushTokenProvider : PushTokenProvider {

    override suspend fun getToken(): String? =
        try {
            // await suspends until the task finishes and rethrows the task's failure here.
            FirebaseMessaging.getInstance().token.await()
        } catch (e: CancellationException) {
            // A cancellation is an Exception too. Rethrowing it keeps the caller's cancellation
            // from turning into a null token.
            throw e
        } catch (e: Exception) {
            null
        }

    override suspend fun deleteToken() {
        try {
            FirebaseMessaging.getInstance().deleteToken().await()
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in getToken.
            throw e
        } catch (e: Exception) {
            // The logout goes on; the token stays valid on this device.
        }
    }
}
