/*
 * Builds an OkHttpClient from the injected builder with a headers interceptor, a logging
 * interceptor, and 30-second connect, read and write timeouts. This is the same setup
 * LoggingOkHttpClientFactory uses.
 */
package app.di.factories

import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class OkHttpClientFactory2(
  private val module: NetworkModule,
  private val okHttpClientBuilderProvider: Provider<OkHttpClient.Builder>,
  private val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>,
  private val headersInterceptorProvider: Provider<Interceptor>,
) : Factory<OkHttpClient> {
  override fun get(): OkHttpClient {
    val okHttpClientBuilder = okHttpClientBuilderProvider.get()
    val loggingInterceptor = loggingInterceptorProvider.get()
    val headersInterceptor = headersInterceptorProvider.get()
    // The headers interceptor goes first, so the logging interceptor, which runs after it in the
    // chain, sees each request with those headers added.
    okHttpClientBuilder.addInterceptor(headersInterceptor)
    okHttpClientBuilder.addInterceptor(loggingInterceptor)
    val seconds = TimeUnit.SECONDS
    okHttpClientBuilder.connectTimeout(30, seconds)
    okHttpClientBuilder.readTimeout(30, seconds)
    okHttpClientBuilder.writeTimeout(30, seconds)
    return okHttpClientBuilder.build()
  }
}
