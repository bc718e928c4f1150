/*
 * Supplies the device's ANDROID_ID as an injected String by reading the Settings.Secure key
 * "android_id" through the provided Context's ContentResolver on every get() call.
 */
package app.di.factories

import android.content.Context
import android.provider.Settings

class AndroidIdFactory(private val module: LanguageModule, delegateProvider: dagger.internal.Provider<Context>): dagger.internal.Factory<String> {
    private val delegateProvider: javax.inject.Provider<Context> = delegateProvider

    override fun get(): String {
        val context = delegateProvider.get()
        val androidId: String = Settings.Secure.getString(context.contentResolver, "android_id")
        // A null ID makes Dagger throw its NullPointerException for a null @Provides result.
        dagger.internal.Preconditions.checkNotNullFromProvides(androidId)
        return androidId
    }
}
