package app.di.factories

import android.content.Context
import android.os.Vibrator

/**
 * Looks up the Vibrator system service from the provided context on each call.
 */
class VibratorFactory(private val module: LanguageModule, contextProvider: qn.d_2<Context>): qn.b_2<Vibrator> {
    private val contextProvider: vn.a_2<Context> = contextProvider

    override fun get(): Vibrator {
        val context = contextProvider.get()
        return f0.a_2.d(context, Vibrator::class.java) as Vibrator
    }
}
