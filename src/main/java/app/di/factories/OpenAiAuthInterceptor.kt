package app.di.factories

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// puts the OpenAI key into the Authorization header of every request
class OpenAiAuthInterceptor(@JvmField val apiKey: String) : Interceptor {
    /**
     * The header value is apiKey exactly as given, with no prefix added.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        var builder: Request.Builder = request.newBuilder()
        // header replaces any Authorization value already on the request instead of adding a
        // second one.
        builder.header("Authorization", apiKey)
        var request2: Request = builder.build()
        return chain.proceed(request2)
    }
}
