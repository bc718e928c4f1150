package app.di.factories

import androidx.appcompat.app.n0_2
import api.ContentApi
import app.di.core.DependencyProvider
import app.di.core.Factory
import rest.RestClient

/**
 * The module is unused. Each call creates a new API proxy from the resolved client.
 */
class ApiService_Factory(
	private val module: NetworkModule,
	private val retrofitProvider: DependencyProvider<RestClient>
) : Factory<Any> {
	override fun get(): Any {
		val retrofit = retrofitProvider.get()
		val api = retrofit.create(ContentApi::class.java)
		n0_2.l(api)
		return api
	}
}
