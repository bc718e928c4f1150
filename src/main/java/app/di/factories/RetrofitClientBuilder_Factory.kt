package app.di.factories

import dagger.internal.Provider
import dagger.internal.Factory
import converter.DefaultConverterFactory
import http.HttpClient
import json.JsonMapper
import jsonconverter.JsonConverterFactory
import rest.RestClient

/**
 * Has the same body as RetrofitBuilder_Factory. Keep the converter order and base URL handling
 * identical in both.
 */
class RetrofitClientBuilder_Factory(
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
		builder.baseUrl(apiUrl)
		// Converter factories are consulted in the order added, so the default one takes
		// precedence over JSON.
		builder.addConverterFactory(DefaultConverterFactory())
		builder.addConverterFactory(JsonConverterFactory.create(gson))
		builder.client(okHttpClient)
		return builder.build()
	}
}
