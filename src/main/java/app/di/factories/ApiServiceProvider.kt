/*
 * Builds the UserApi service by asking the injected Retrofit instance to create an implementation
 * of the interface on each get() call, rejecting a null result.
 */
package app.di.factories

import api.UserApi

class ApiServiceProvider(
    private val module: NetworkModule,
    retrofitProvider: dagger.internal.Provider<retrofit2.Retrofit>
) : dagger.internal.Factory<UserApi> {
    private val retrofitProvider: javax.inject.Provider<retrofit2.Retrofit> = retrofitProvider

    override fun get(): UserApi {
        val retrofit = retrofitProvider.get()
        val userApi = retrofit.create(UserApi::class.java)
        dagger.internal.Preconditions.checkNotNullFromProvides(userApi)
        return userApi
    }
}
