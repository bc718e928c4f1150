/*
 * Wraps the injected API key string in a new OpenAiAuthInterceptor on every get() and returns it
 * as Any; the key is read from its provider each time.
 */
package app.di.factories

import dagger.internal.Factory
import javax.inject.Provider

public class OpenAiApiKeyFactory(
  private val module: ApiModule,
  openAiApiKeyProvider: dagger.internal.Provider<String>,
) : Factory<Any> {
  private val openAiApiKeyProvider: Provider<String> = openAiApiKeyProvider

  override fun `get`(): Any {
    val openAiApiKey: String = openAiApiKeyProvider.`get`()
    return OpenAiAuthInterceptor(apiKey = openAiApiKey)
  }
}
