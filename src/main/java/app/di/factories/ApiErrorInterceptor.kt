package app.di.factories

import com.belriria.student.network.error.BelririaApiError
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.nio.charset.Charset

/**
 * Every non-200 response becomes a thrown BelririaApiError or IOException, never a returned
 * response.
 */
class ApiErrorInterceptor(@JvmField val gson: Gson): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if(response.code == 200) {
            return response
        }

        // Reads the error body from a cloned buffer so the response source stays intact
        val errorString = response.body?.source()?.let { error ->
            error.request(Long.MAX_VALUE)
            val buffer =  error.buffer.clone()
            val charset = Charset.forName("UTF-8")
            buffer.readString(charset)
        }
        response.close()

        val errorObject: JsonObject

         try {
             // Expects a top-level "error" object; a missing one or a bad body becomes
             // IOException.
             errorObject = gson.fromJson(errorString, JsonObject::class.java).get("error") as JsonObject
        } catch(e: Exception) {
           throw IOException()
        }

       throw BelririaApiError(
            errorObject.get("code").asInt,
            errorObject.get("message").asString)
    }
}
