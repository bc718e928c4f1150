/*
 * Builds the OkHttpClient for the main API. Each get() takes a Gson, a builder and a logging
 * interceptor from their providers. It adds logging and then an ApiErrorInterceptor, and sets
 * 30-second connect, read and write timeouts before building.
 */
package app.di.factories

import java.util.concurrent.TimeUnit

class ApiOkHttpClientFactory(private val module: ApiModule, gsonProvider: dagger.internal.Provider<com.google.gson.Gson>, okHttpClientBuilderProvider: dagger.internal.Provider<okhttp3.OkHttpClient.Builder>, loggingInterceptorProvider: dagger.internal.Provider<okhttp3.logging.HttpLoggingInterceptor>): dagger.internal.Factory<okhttp3.OkHttpClient> {
    private val gsonProvider: javax.inject.Provider<com.google.gson.Gson> = gsonProvider
    private val okHttpClientBuilderProvider: javax.inject.Provider<okhttp3.OkHttpClient.Builder> = okHttpClientBuilderProvider
    private val loggingInterceptorProvider: javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> = loggingInterceptorProvider

    override fun get(): okhttp3.OkHttpClient {
        val gson = gsonProvider.get()
        val okHttpClientBuilder = okHttpClientBuilderProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        // Application interceptors run in the order they are added. Logging therefore wraps the
        // error interceptor: it logs each request before the status check and sees any exception
        // that check throws.
        okHttpClientBuilder.addInterceptor(loggingInterceptor)
        okHttpClientBuilder.addInterceptor(ApiErrorInterceptor(gson))
        val unit = TimeUnit.SECONDS
        okHttpClientBuilder.connectTimeout(30, unit)
        okHttpClientBuilder.readTimeout(30, unit)
        okHttpClientBuilder.writeTimeout(30, unit)
        return okHttpClientBuilder.build()
    }
}
