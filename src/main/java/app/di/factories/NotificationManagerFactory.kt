/*
 * Wraps the injected context in a new NotificationManagerCompat on every get(); the compat class
 * delegates to the platform NotificationManager.
 */
package app.di.factories

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.internal.Factory

class NotificationManagerFactory  (
    private val module: LanguageModule,
    private val contextProvider: javax.inject.Provider<Context>
) : Factory<NotificationManagerCompat> {
    override fun get(): NotificationManagerCompat {
        val instance:Context = contextProvider.get()
        return NotificationManagerCompat.from(instance)
    }

}
