package app.di.factories

import java.util.concurrent.TimeUnit
import js.HttpLoggingInterceptor
import dagger.internal.Factory
import dagger.internal.Provider
import vr.Interceptor
import vr.OkHttpClient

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
    // Headers are added first, so logging sees the final headers.
    okHttpClientBuilder.a(headersInterceptor)
    okHttpClientBuilder.a(loggingInterceptor)
    // All three builder calls take this same unit.
    val seconds = TimeUnit.SECONDS
    okHttpClientBuilder.b(seconds)
    okHttpClientBuilder.G(seconds)
    okHttpClientBuilder.H(seconds)
    return OkHttpClient(okHttpClientBuilder)
  }
}
