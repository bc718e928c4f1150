/*
 * Builds a new Retrofit client on each get() from the injected Gson, base URL and OkHttp client.
 */
package app.di.factories

import dagger.internal.Provider
import dagger.internal.Factory
import okhttp3.OkHttpClient as HttpClient
import com.google.gson.Gson as JsonMapper
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.Retrofit as RestClient

class RetrofitBuilder_Factory(
	private val module: NetworkModule,
	private val gsonProvider: Provider<JsonMapper>,
	private val apiUrlProvider: Provider<String>,
	private val okHttpClientProvider: Provider<HttpClient>
) : Factory<Any> {
	
	override fun get(): Any {
		val gson = gsonProvider.get()
		val apiUrl = apiUrlProvider.get()
		val okHttpClient = okHttpClientProvider.get()
		val builder = RestClient.Builder()
		// Retrofit throws IllegalArgumentException when the base URL's path doesn't end in a
		// slash: path /api/ is accepted, /api is not.
		builder.baseUrl(apiUrl)
		// Converters are tried in the order added. Scalars goes first so String and primitive
		// bodies skip Gson, which would accept every type.
		builder.addConverterFactory(ScalarsConverterFactory.create())
		builder.addConverterFactory(JsonConverterFactory.create(gson))
		builder.client(okHttpClient)
		return builder.build()
	}
}
