package app.di.factories

import android.content.Context
import android.provider.Settings

/**
 * Provides the device's Settings.Secure "android_id" string, read again on every get() call.
 */
class AndroidIdFactory(private val module: LanguageModule, delegateProvider: qn.d_2<Context>): qn.b_2<String> {
    private val delegateProvider: vn.a_2<Context> = delegateProvider

    override fun get(): String {
        val context = delegateProvider.get()
        val androidId: String = Settings.Secure.getString(context.contentResolver, "android_id")
        // Passes the looked-up value on before returning it.
        androidx.appcompat.app.n0_2.l(androidId)
        return androidId
    }
}
