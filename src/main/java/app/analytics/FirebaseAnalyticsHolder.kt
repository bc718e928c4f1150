@file:JvmName("FirebaseAnalyticsHolder")

package app.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Volatile makes the instance written inside the lock visible to threads that take the unlocked
 * first check.
 */
@Volatile
private var analytics: FirebaseAnalytics? = null
private val lock = Any()

// Creates the shared FirebaseAnalytics instance on first use, guarded by double-checked locking.
fun getAnalytics(): FirebaseAnalytics {
    if (analytics == null) {
        synchronized(lock) {
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
            }
        }
    }
    // Non-null here because both paths above assign the field before reaching this line.
    return analytics!!
}
