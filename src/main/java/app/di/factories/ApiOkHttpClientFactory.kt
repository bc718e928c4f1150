package app.di.factories

import java.util.concurrent.TimeUnit

/**
 * Same setup as the classroom client but without a headers interceptor.
 */
class ApiOkHttpClientFactory(private val module: ApiModule, gsonProvider: dagger.internal.Provider<pd.j_2>, okHttpClientBuilderProvider: dagger.internal.Provider<vr.c0_2.a_2>, loggingInterceptorProvider: dagger.internal.Provider<js.a_2>): dagger.internal.Factory<vr.c0_2> {
    private val gsonProvider: javax.inject.Provider<pd.j_2> = gsonProvider
    private val okHttpClientBuilderProvider: javax.inject.Provider<vr.c0_2.a_2> = okHttpClientBuilderProvider
    private val loggingInterceptorProvider: javax.inject.Provider<js.a_2> = loggingInterceptorProvider

    override fun get(): vr.c0_2 {
        val gson = gsonProvider.get()
        val okHttpClientBuilder = okHttpClientBuilderProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        okHttpClientBuilder.a(loggingInterceptor)
        // Added after logging so the error response is logged before being turned into an
        // exception.
        okHttpClientBuilder.a(ApiErrorInterceptor(gson))
        val unit = TimeUnit.SECONDS
        okHttpClientBuilder.b(unit)
        okHttpClientBuilder.G(unit)
        okHttpClientBuilder.H(unit)
        return vr.c0_2(okHttpClientBuilder)
    }
}
