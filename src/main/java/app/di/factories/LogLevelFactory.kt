package app.di.factories

import androidx.appcompat.app.n0_2
import app.core.model.Flavor
import injection.Factory
import injection.Provider
import logging.HttpLoggingInterceptor

/**
 * Picks the HTTP logging level from the build flavor.
 */
class LogLevelFactory(private val module: ApiModule, private val flavorProvider: Provider<Flavor>) : Factory<HttpLoggingInterceptor.Level> {
    override fun get(): HttpLoggingInterceptor.Level {
        val flavor = flavorProvider.get()
        // no HTTP logging in production
        val level = when (flavor) {
            // Any flavor other than PROD logs full bodies, including headers such as
            // Authorization.
            Flavor.PROD -> HttpLoggingInterceptor.Level.NONE
            else -> HttpLoggingInterceptor.Level.BODY
        }
        n0_2.l(level)
        return level
    }
}
