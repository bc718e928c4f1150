/*
 * Builds a new OkHttp logging interceptor on each get(), set to whatever level the injected level
 * provider returns at that moment.
 */
package app.di.factories

import okhttp3.logging.HttpLoggingInterceptor

class HttpLoggingInterceptorProvider(
    private val module: NetworkModule,
    logLevelProvider: dagger.internal.Provider<HttpLoggingInterceptor.Level>
) : dagger.internal.Factory<HttpLoggingInterceptor> {
    private val logLevelProvider: javax.inject.Provider<HttpLoggingInterceptor.Level> = logLevelProvider

    override fun get(): HttpLoggingInterceptor {
        val logLevel = logLevelProvider.get()
        val interceptor = HttpLoggingInterceptor()
        interceptor.setLevel(logLevel)
        return interceptor
    }
}
