package app.di.factories

import http.Interceptor
import http.Request
import http.Response
import http.internal.RealInterceptorChain

// puts the OpenAI key into the Authorization header of every request
class OpenAiAuthInterceptor(@JvmField val apiKey: String) : Interceptor {
    /**
     * The header value is apiKey exactly as given, with no prefix added.
     */
    override fun intercept(chain: RealInterceptorChain): Response {
        var request: Request = chain.request()
        var builder: Request.Builder = Request.Builder(request)
        // header replaces any Authorization value already on the request instead of adding a
        // second one.
        builder.header("Authorization", apiKey)
        var request2: Request = builder.build()
        return chain.proceed(request2)
    }
}
