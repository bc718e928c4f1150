/*
 * Chooses how much OkHttp logs from the build flavor, resolved on every get() call.
 */
package app.di.factories

import dagger.internal.Preconditions
import app.core.model.Flavor
import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.logging.HttpLoggingInterceptor

class LogLevelFactory(private val module: ApiModule, private val flavorProvider: Provider<Flavor>) : Factory<HttpLoggingInterceptor.Level> {
    override fun get(): HttpLoggingInterceptor.Level {
        val flavor = flavorProvider.get()
        // no HTTP logging in production
        val level = when (flavor) {
            // Only PROD maps to NONE. Every other Flavor entry, including any added later, falls
            // to BODY, which logs request and response headers and bodies.
            Flavor.PROD -> HttpLoggingInterceptor.Level.NONE
            else -> HttpLoggingInterceptor.Level.BODY
        }
        Preconditions.checkNotNullFromProvides(level)
        return level
    }
}
