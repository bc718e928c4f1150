/*
 * Supplies the system Vibrator service. It is looked up through ContextCompat.getSystemService on
 * the provided Context at each get() call and cast to Vibrator.
 */
package app.di.factories

import android.content.Context
import android.os.Vibrator
import androidx.core.content.ContextCompat

class VibratorFactory(private val module: LanguageModule, contextProvider: dagger.internal.Provider<Context>): dagger.internal.Factory<Vibrator> {
    private val contextProvider: javax.inject.Provider<Context> = contextProvider

    override fun get(): Vibrator {
        val context = contextProvider.get()
        return ContextCompat.getSystemService(context, Vibrator::class.java) as Vibrator
    }
}
