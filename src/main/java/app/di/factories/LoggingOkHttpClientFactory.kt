/*
 * Builds an OkHttpClient from an injected builder. It adds a headers interceptor and a logging
 * interceptor, then sets 30-second connect, read and write timeouts.
 */
package app.di.factories

import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class LoggingOkHttpClientFactory(
  private val module: NetworkModule,
  private val okHttpClientBuilderProvider: Provider<OkHttpClient.Builder>,
  private val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>,
  private val headersInterceptorProvider: Provider<Interceptor>,
) : Factory<OkHttpClient> {
  override fun get(): OkHttpClient {
    val okHttpClientBuilder = okHttpClientBuilderProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val headersInterceptor = headersInterceptorProvider.get()
    // Order matters here: the headers interceptor is added first, so the logging interceptor sees
    // each request after the headers interceptor has run.
    okHttpClientBuilder.addInterceptor(headersInterceptor)
    okHttpClientBuilder.addInterceptor(loggingInterceptor)
    val seconds = TimeUnit.SECONDS
    okHttpClientBuilder.connectTimeout(30, seconds)
    okHttpClientBuilder.readTimeout(30, seconds)
    okHttpClientBuilder.writeTimeout(30, seconds)
    return okHttpClientBuilder.build()
  }
}
