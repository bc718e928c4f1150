/*
 * Returns the platform SensorManager for the Context supplied at each get() call. The result is
 * cast to a non-null SensorManager, so an unavailable service fails with an exception instead of
 * returning null.
 */
package app.di.factories

import android.content.Context
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import dagger.internal.Factory
import dagger.internal.Provider

class SensorManagerFactory(
private val module: AppModule,
    contextProvider: Provider<Context>
    ) : Factory<SensorManager> {
    private val contextProvider: Provider<Context> = contextProvider
    override fun get(): SensorManager {
          // ContextCompat.getSystemService returns null when the service is missing, and the
          // non-null cast then throws.
          return ContextCompat.getSystemService(contextProvider.get(), SensorManager::class.java) as SensorManager
      }
}
