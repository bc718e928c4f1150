/*
 * Sends exceptions to Firebase Crashlytics asynchronously, tagging each report with the stored
 * user's ID when one is found.
 */
package app.crashlytics

import app.user.repository.UserRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class CrashlyticsImpl(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val userRepository: UserRepository,
    private val coroutineScope: CoroutineScope,
) : Crashlytics {

    override fun recordException(error: Throwable) {
        coroutineScope.launch {
            // If the flow ends empty or emits null, setUserId is skipped but the exception is
            // still recorded.
            userRepository.observeUser(100L)
                .firstOrNull()?.id?.toString()?.let {
                    firebaseCrashlytics.setUserId(it)
                }
            firebaseCrashlytics.recordException(error)
        }
    }

}
