/*
 * Produces the UserSettingsApi service by asking a Retrofit instance, fetched from the injected
 * provider on each get, to generate an implementation of that interface.
 */
package app.di.factories

import api.UserSettingsApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class SecondApiServiceFactory : Factory<UserSettingsApi> {

    override fun get(): UserSettingsApi {
        val retrofit = retrofitProvider.get()
        // checkNotNullFromProvides throws a NullPointerException if create returns null.
        return Preconditions.checkNotNullFromProvides(retrofit.create(UserSettingsApi::class.java))
    }

    constructor(module: ApiModule, retrofitProvider: dagger.internal.Provider<Retrofit>) {
        this.module = module
        this.retrofitProvider = retrofitProvider
    }
    private lateinit var module: ApiModule
    private lateinit var retrofitProvider: Provider<Retrofit>
}
