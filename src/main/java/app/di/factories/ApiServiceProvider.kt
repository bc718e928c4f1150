package app.di.factories

import api.UserApi

class ApiServiceProvider(
    private val module: NetworkModule,
    retrofitProvider: qn.d_2<ms.a0_2>
) : qn.b_2<UserApi> {
    private val retrofitProvider: vn.a_2<ms.a0_2> = retrofitProvider

    override fun get(): UserApi {
        val retrofit = retrofitProvider.get()
        // The API is created from whichever Retrofit instance is injected, so it shares that
        // instance's base URL and interceptors.
        val userApi = retrofit.b(UserApi::class.java)
        androidx.appcompat.app.n0_2.l(userApi)
        return userApi
    }
}
