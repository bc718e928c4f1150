/*
 * Returns the SharedPreferences file named "default" in private mode on each call. The platform
 * keeps one instance per file name within a process, so every call sees the same data.
 */
package app.di.factories

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Preconditions
import dagger.internal.Factory
import dagger.internal.Provider

class SharedPreferencesFactory(
        private val module: AppModule,
        private val contextProvider: Provider<Context>
) : Factory<SharedPreferences> {
    override fun get(): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE, which limits the file to this app.
        val sharedPreferences: SharedPreferences = contextProvider.get().getSharedPreferences("default", 0)
        // Throws NullPointerException rather than passing on a null.
        Preconditions.checkNotNullFromProvides(sharedPreferences)
        return sharedPreferences
    }
}
