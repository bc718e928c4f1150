package app.di.factories

import com.google.gson.Gson
import dagger.internal.Factory
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Builds the client with the headers, logging and JSON error interceptors.
 */
class OkHttpClientFactory : Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        val gson = gsonProvider.get()
        val okHttpClientBuilder = okHttpClientBuilderProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val headersInterceptor = headersInterceptorProvider.get()
        // Interceptors run in the order they are added, so headers are set before logging and
        // logging sees the full request.
        okHttpClientBuilder.addInterceptor(headersInterceptor)
        okHttpClientBuilder.addInterceptor(loggingInterceptor)
        // Added last, so it sits nearest the network and logging records the raw body before
        // unwrapping.
        okHttpClientBuilder.addInterceptor(JsonErrorInterceptor(gson))
        val unit = TimeUnit.SECONDS
        // All three builder settings use seconds.
        okHttpClientBuilder.connectTimeout(30, unit)
        okHttpClientBuilder.readTimeout(30, unit)
        okHttpClientBuilder.writeTimeout(30, unit)
        // The builder comes from a provider, so interceptors added here are applied to that
        // builder instance.
        return okHttpClientBuilder.build()
    }

    constructor(
        module: ApiModule,
        gsonProvider: dagger.internal.Provider<Gson>,
        okHttpClientBuilderProvider: dagger.internal.Provider<OkHttpClient.Builder>,
        loggingInterceptorProvider: dagger.internal.Provider<HttpLoggingInterceptor>,
        headersInterceptorProvider: dagger.internal.Provider<Interceptor>
    ) {
        this.module = module
        this.gsonProvider = gsonProvider
        this.okHttpClientBuilderProvider = okHttpClientBuilderProvider
        this.loggingInterceptorProvider = loggingInterceptorProvider
        this.headersInterceptorProvider = headersInterceptorProvider
    }
    private lateinit var module: ApiModule
    private lateinit var gsonProvider: Provider<Gson>
    private lateinit var okHttpClientBuilderProvider: Provider<OkHttpClient.Builder>
    private lateinit var loggingInterceptorProvider: Provider<HttpLoggingInterceptor>
    private lateinit var headersInterceptorProvider: Provider<Interceptor>
}
