package app.di.factories

class HttpLoggingInterceptorProvider(
    private val module: NetworkModule,
    logLevelProvider: dagger.internal.Provider<js.a_2.a_3>
) : dagger.internal.Factory<js.a_2> {
    private val logLevelProvider: javax.inject.Provider<js.a_2.a_3> = logLevelProvider

    override fun get(): js.a_2 {
        val logLevel = logLevelProvider.get()
        // The logging level comes from the injected provider, so each build can choose how much
        // HTTP traffic is logged.
        val interceptor = js.a_2(0)
        interceptor.b(logLevel)
        return interceptor
    }
}
