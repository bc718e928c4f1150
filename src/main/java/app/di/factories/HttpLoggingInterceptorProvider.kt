package app.di.factories

class HttpLoggingInterceptorProvider(
    private val module: NetworkModule,
    logLevelProvider: qn.d_2<js.a_2.a_3>
) : qn.b_2<js.a_2> {
    private val logLevelProvider: vn.a_2<js.a_2.a_3> = logLevelProvider

    override fun get(): js.a_2 {
        val logLevel = logLevelProvider.get()
        // The logging level comes from the injected provider, so each build can choose how much
        // HTTP traffic is logged.
        val interceptor = js.a_2(0)
        interceptor.b(logLevel)
        return interceptor
    }
}
