/*
 * Builds the OkHttpClient for Classroom calls. Each get() pulls Gson, a builder, a logging
 * interceptor and a headers interceptor from their providers. It chains headers, logging and
 * ClassroomApiErrorInterceptor in that order, then applies 30-second connect, read and write
 * timeouts.
 */
package app.di.factories

import java.util.concurrent.TimeUnit

class ClassroomOkHttpClientFactory(private val module: ApiModule, gsonProvider: dagger.internal.Provider<com.google.gson.Gson>, okHttpClientBuilderProvider: dagger.internal.Provider<okhttp3.OkHttpClient.Builder>, loggingInterceptorProvider: dagger.internal.Provider<okhttp3.logging.HttpLoggingInterceptor>, headersInterceptorProvider: dagger.internal.Provider<okhttp3.Interceptor>): dagger.internal.Factory<okhttp3.OkHttpClient> {
    private val gsonProvider: javax.inject.Provider<com.google.gson.Gson> = gsonProvider
    private val okHttpClientBuilderProvider: javax.inject.Provider<okhttp3.OkHttpClient.Builder> = okHttpClientBuilderProvider
    private val loggingInterceptorProvider: javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> = loggingInterceptorProvider
    private val headersInterceptorProvider: javax.inject.Provider<okhttp3.Interceptor> = headersInterceptorProvider

    override fun get(): okhttp3.OkHttpClient {
        val gson = gsonProvider.get()
        val okHttpClientBuilder = okHttpClientBuilderProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val headersInterceptor = headersInterceptorProvider.get()
        // Application interceptors run in the order they are added, so headers is outermost. Any
        // request changes it makes reach logging and the error check.
        okHttpClientBuilder.addInterceptor(headersInterceptor)
        okHttpClientBuilder.addInterceptor(loggingInterceptor)
        // Added last, so it sits nearest the network. Its thrown errors pass back out through
        // logging and headers.
        okHttpClientBuilder.addInterceptor(ClassroomApiErrorInterceptor(gson))
        val unit = TimeUnit.SECONDS
        okHttpClientBuilder.connectTimeout(30, unit)
        okHttpClientBuilder.readTimeout(30, unit)
        okHttpClientBuilder.writeTimeout(30, unit)
        return okHttpClientBuilder.build()
    }
}
