package app.di.factories

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.n0_2
import dependency.Factory
import dependency.InternalProvider

/**
 * Returns the app's shared preferences file named "default".
 */
class SharedPreferencesFactory(
        private val module: AppModule,
        private val contextProvider: InternalProvider<Context>
) : Factory<SharedPreferences> {
    override fun get(): SharedPreferences {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        val sharedPreferences: SharedPreferences = contextProvider.get().getSharedPreferences("default", 0)
        n0_2.l(sharedPreferences)
        return sharedPreferences
    }
}
