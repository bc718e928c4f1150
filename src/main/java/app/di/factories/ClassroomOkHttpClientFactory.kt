package app.di.factories

import java.util.concurrent.TimeUnit

/**
 * Assembles the classroom client; interceptors run in the order they are added.
 */
class ClassroomOkHttpClientFactory(private val module: ApiModule, gsonProvider: dagger.internal.Provider<pd.j_2>, okHttpClientBuilderProvider: dagger.internal.Provider<vr.c0_2.a_2>, loggingInterceptorProvider: dagger.internal.Provider<js.a_2>, headersInterceptorProvider: dagger.internal.Provider<vr.z_2>): dagger.internal.Factory<vr.c0_2> {
    private val gsonProvider: javax.inject.Provider<pd.j_2> = gsonProvider
    private val okHttpClientBuilderProvider: javax.inject.Provider<vr.c0_2.a_2> = okHttpClientBuilderProvider
    private val loggingInterceptorProvider: javax.inject.Provider<js.a_2> = loggingInterceptorProvider
    private val headersInterceptorProvider: javax.inject.Provider<vr.z_2> = headersInterceptorProvider

    override fun get(): vr.c0_2 {
        val gson = gsonProvider.get()
        val okHttpClientBuilder = okHttpClientBuilderProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val headersInterceptor = headersInterceptorProvider.get()
        // Added first so the logging interceptor sees the headers it adds.
        okHttpClientBuilder.a(headersInterceptor)
        okHttpClientBuilder.a(loggingInterceptor)
        // Added last so the logging interceptor sees the raw error response before it becomes an
        // exception.
        okHttpClientBuilder.a(ClassroomApiErrorInterceptor(gson))
        val unit = TimeUnit.SECONDS
        okHttpClientBuilder.b(unit)
        okHttpClientBuilder.G(unit)
        okHttpClientBuilder.H(unit)
        return vr.c0_2(okHttpClientBuilder)
    }
}
