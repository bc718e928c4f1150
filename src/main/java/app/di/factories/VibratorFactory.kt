package app.di.factories

import android.content.Context
import android.os.Vibrator

/**
 * Looks up the Vibrator system service from the provided context on each call.
 */
class VibratorFactory(private val module: LanguageModule, contextProvider: dagger.internal.Provider<Context>): dagger.internal.Factory<Vibrator> {
    private val contextProvider: javax.inject.Provider<Context> = contextProvider

    override fun get(): Vibrator {
        val context = contextProvider.get()
        return f0.a_2.d(context, Vibrator::class.java) as Vibrator
    }
}
