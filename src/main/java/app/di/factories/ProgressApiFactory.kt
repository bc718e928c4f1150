/*
 * Creates a Retrofit-backed DynamicBaseUrlApi from the injected Retrofit instance each time get()
 * runs.
 */
package app.di.factories

import dagger.internal.Factory
import dagger.internal.Preconditions
import api.DynamicBaseUrlApi
import retrofit2.Retrofit

class ProgressApiFactory  (
    private val module: ApiModule,
    private val retrofitProvider: javax.inject.Provider<Retrofit>
) : Factory<DynamicBaseUrlApi> {
    override fun get(): DynamicBaseUrlApi {
        val instance:Retrofit = retrofitProvider.get()
        // Retrofit.create rejects a type that is not an interface by throwing
        // IllegalArgumentException.
        return Preconditions.checkNotNull(instance.create(DynamicBaseUrlApi::class.java), "Cannot return null from a non-@Nullable @Provides method")
    }

}
