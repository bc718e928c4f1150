/*
 * Supplies the TranscriptionApi service, typed as Any: each get() asks the injected provider for
 * Retrofit, and Retrofit builds a new proxy that implements that interface.
 */
package app.di.factories

import dagger.internal.Preconditions
import api.TranscriptionApi
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

public class ApiServiceFactory3(
  private val module: ApiModule,
  retrofitProvider: dagger.internal.Provider<Retrofit>,
) : Factory<Any> {
  private val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): Any {
    val service: Any = retrofitProvider.`get`().create(TranscriptionApi::class.java)
    val api = service as TranscriptionApi
    // This is Dagger's null guard: a null result throws NullPointerException instead of being
    // injected.
    Preconditions.checkNotNullFromProvides(api)
    return api
  }
}
