/*
 * Creates a new TypeConverters instance on each get, built around the Gson instance from the
 * injected provider; DatabaseFactory registers such an instance with Room.
 */
package app.di.factories

import com.google.gson.Gson
import converters.TypeConverters
import dagger.internal.Factory
import javax.inject.Provider

class TypeConvertersFactory : Factory<TypeConverters> {

    override fun get(): TypeConverters {
        val gson = gsonProvider.get()
        return TypeConverters(gson)
    }

    constructor(module: DatabaseModule, gsonProvider: dagger.internal.Provider<Gson>) {
        this.module = module
        this.gsonProvider = gsonProvider
    }
    private lateinit var module: DatabaseModule
    private lateinit var gsonProvider: Provider<Gson>
}
