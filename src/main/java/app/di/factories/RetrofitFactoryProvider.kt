/*
 * Assembles a fresh Retrofit on each get() call, pulling the Gson, base URL string and
 * OkHttpClient from their providers.
 */
package app.di.factories

import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

public class RetrofitFactoryProvider(
    private val `module`: NetworkModule,
    private val gsonProvider: Provider<Gson>,
    private val apiUrlProvider: Provider<String>,
    private val okHttpClientProvider: Provider<OkHttpClient>,
) : Factory<Retrofit> {
  public override fun `get`(): Retrofit {
    val gson = gsonProvider.`get`()
    val apiUrl = apiUrlProvider.`get`()
    val okHttpClient = okHttpClientProvider.`get`()
    // The order of addConverterFactory matters. The scalars converter claims String and primitive
    // types before Gson sees them. baseUrl rejects a malformed URL, or a path without a trailing
    // slash, by throwing.
    return Retrofit.Builder()
        .baseUrl(apiUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()
  }
}
