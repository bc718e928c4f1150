package app.di.factories

import androidx.appcompat.app.n0_2
import backend.BackendApi
import injection.Factory
import injection.Provider
import rest.Retrofit

/**
 * Every get call asks Retrofit to create the BackendApi implementation again.
 */
class BackendApiFactory(private val module: ApiModule, private val retrofitProvider: Provider<Retrofit>) : Factory<BackendApi> {
    override fun get(): BackendApi {
        val retrofit = retrofitProvider.get()
        val backendApi: BackendApi = retrofit.create(BackendApi::class.java)
        n0_2.l(backendApi)
        return backendApi
    }
}
