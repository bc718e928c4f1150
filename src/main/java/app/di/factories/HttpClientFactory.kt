package app.di.factories

import adapters.AdapterFactory
import dagger.internal.Factory
import json.JsonConverter
import json.JsonConverterBuilder

/**
 * Builds a JSON converter with the app's adapter factory registered.
 */
class HttpClientFactory(
    private val module: NetworkModule
) : Factory<JsonConverter> {
    override fun get(): JsonConverter {
        val builder = JsonConverterBuilder()
        // Adapters are registered before configure and create so the built converter includes
        // them.
        builder.registerAdapterFactory(AdapterFactory())
        builder.configure()
        return builder.create()
    }
}
