/*
 * Looks up the InputMethodManager system service from the injected context via ContextCompat on
 * each get(). The cast turns a null lookup into an exception instead of a null result.
 */
package app.di.factories

import android.content.Context
import android.view.inputmethod.InputMethodManager

class InputMethodManagerProvider(
    private val module: AppModule,
    contextProvider: dagger.internal.Provider<Context>
) : dagger.internal.Factory<InputMethodManager> {
    private val contextProvider: javax.inject.Provider<Context> = contextProvider

    override fun get(): InputMethodManager {
        val context = contextProvider.get()
        return androidx.core.content.ContextCompat.getSystemService(context, InputMethodManager::class.java) as InputMethodManager
    }
}
