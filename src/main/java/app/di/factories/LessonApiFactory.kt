/*
 * Creates a Retrofit-backed implementation of PlayStoreApi from the injected Retrofit instance.
 */
package app.di.factories

import dagger.internal.Factory
import dagger.internal.Preconditions
import api.PlayStoreApi
import retrofit2.Retrofit

class LessonApiFactory  (
    private val module: ApiModule,
    private val retrofitProvider: javax.inject.Provider<Retrofit>
) : Factory<PlayStoreApi> {
    override fun get(): PlayStoreApi {
        val instance:Retrofit = retrofitProvider.get()

        // Retrofit.create builds a new proxy on each get(); nothing in this factory caches it.
        return Preconditions.checkNotNull(instance.create(PlayStoreApi::class.java), "Cannot return null from a non-@Nullable @Provides method")
    }

}
