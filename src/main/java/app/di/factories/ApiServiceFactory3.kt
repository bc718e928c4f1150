package app.di.factories

import androidx.appcompat.app.n0_2
import api.TranscriptionApi
import dagger.internal.Factory
import javax.inject.Provider
import qn.d_2
import retrofit2.Retrofit

/**
 * Builds the TranscriptionApi service from the injected Retrofit instance.
 */
public class ApiServiceFactory3(
  private val module: ApiModule,
  retrofitProvider: d_2<Retrofit>,
) : Factory<Any> {
  private val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): Any {
    val service: Any = retrofitProvider.`get`().create(TranscriptionApi::class.java)
    // Cast to TranscriptionApi, the interface passed to create().
    val api = service as TranscriptionApi
    n0_2.l(api)
    return api
  }
}
