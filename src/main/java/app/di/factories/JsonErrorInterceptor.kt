/*
 * Turns the API's JSON envelope into exceptions: an error object nested under response becomes a
 * BelririaApiError, and a 200 reply lacking the response object becomes EmptyResponseBodyError.
 * Other status codes without an error object pass through untouched.
 */
package app.di.factories

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.belriria.student.network.error.EmptyResponseBodyError
import com.belriria.student.network.error.BelririaApiError
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.nio.charset.Charset

class JsonErrorInterceptor(
    private val gson: Gson
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var initial = chain.proceed(chain.request())
        // Requesting Long.MAX_VALUE buffers the whole body, and reading from a clone leaves the
        // buffered bytes in place for whoever consumes the response later.
        val source = initial.body?.source()?.run {
            request(Long.MAX_VALUE)
            buffer.clone().readString(Charset.forName("UTF-8"))
        }
        val errorWrapper = try {
            gson.fromJson(source, JsonObject::class.java)
                .get("response") as? JsonObject
        } catch (error: Exception) {
            // Unparseable bodies of 200 responses surface as an IOException, the type OkHttp
            // callers handle as a failed call.
            if (initial.code != 200) null else throw IOException()
        }
        val error = errorWrapper?.get("error") as? JsonObject
        // Example: {"response":{"error":{"code":401,"message":"m"}}} throws BelririaApiError(401,
        // "m") whatever the HTTP status.
        if (error != null) {
            initial.close()
            val code = error.get("code").asInt
            val message = error.get("message").asString
            throw BelririaApiError(code, message)
        }
        if (initial.code == 200 && errorWrapper == null) {
            throw EmptyResponseBodyError()
        }
        // Successful responses are passed on with only the "response" object as body
        if (initial.code == 200) {
            // For {"response":{"id":1}} the new body is {"id":1}, keeping the original content
            // type.
            initial = initial.newBuilder()
                .body(gson.toJson(errorWrapper).toResponseBody(initial.body!!.contentType()))
                .build()
        }
        return initial
    }
}
