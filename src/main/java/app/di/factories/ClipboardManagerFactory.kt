/*
 * Looks up the system ClipboardManager from the injected context on every get() call.
 */
package app.di.factories

import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat
import dagger.internal.Factory

class ClipboardManagerFactory  (
    private val module: LanguageModule,
    private val contextProvider: javax.inject.Provider<Context>
) : Factory<ClipboardManager> {
    override fun get(): ClipboardManager {
        val instance:Context = contextProvider.get()
        // If getSystemService returns null, the non-null cast throws instead of returning.
        return ContextCompat.getSystemService(instance, ClipboardManager::class.java) as ClipboardManager
    }

}
