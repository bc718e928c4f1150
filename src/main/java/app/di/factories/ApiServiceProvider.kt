package app.di.factories

import api.UserApi

class ApiServiceProvider(
    private val module: NetworkModule,
    retrofitProvider: dagger.internal.Provider<ms.a0_2>
) : dagger.internal.Factory<UserApi> {
    private val retrofitProvider: javax.inject.Provider<ms.a0_2> = retrofitProvider

    override fun get(): UserApi {
        val retrofit = retrofitProvider.get()
        // The API is created from whichever Retrofit instance is injected, so it shares that
        // instance's base URL and interceptors.
        val userApi = retrofit.b(UserApi::class.java)
        dagger.internal.Preconditions.checkNotNullFromProvides(userApi)
        return userApi
    }
}
