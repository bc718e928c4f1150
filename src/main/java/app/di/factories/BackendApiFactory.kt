/*
 * Takes the same path as the LessonApi factory but for BackendApi: each get() resolves Retrofit
 * again and Retrofit.create returns a new proxy object, so whether callers share one depends on
 * how this factory is scoped.
 */
package app.di.factories

import dagger.internal.Preconditions
import backend.BackendApi
import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit

class BackendApiFactory(private val module: ApiModule, private val retrofitProvider: Provider<Retrofit>) : Factory<BackendApi> {
    override fun get(): BackendApi {
        val retrofit = retrofitProvider.get()
        val backendApi: BackendApi = retrofit.create(BackendApi::class.java)
        Preconditions.checkNotNullFromProvides(backendApi)
        return backendApi
    }
}
