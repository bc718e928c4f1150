/*
 * Turns every Classroom response whose code is not exactly 200 into a thrown exception. The body
 * is parsed with Gson into a ClassroomApiErrorDto and thrown as a ClassroomApiError, or as a bare
 * IOException when parsing fails.
 */
package app.di.factories

import com.belriria.student.network.error.ClassroomApiError
import com.belriria.student.network.error.ClassroomApiErrorDto
import java.io.IOException
import java.nio.charset.Charset

class ClassroomApiErrorInterceptor(@JvmField val gson: com.google.gson.Gson): okhttp3.Interceptor {

    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val response = chain.proceed(chain.request())

        // Only 200 passes through, so a 201 or 204 also takes the error path.
        if(response.code == 200) {
            return response
        }

        // Reads the error body from a cloned buffer so the response source stays intact
        val errorString = response.body?.source()?.let { error ->
            error.request(Long.MAX_VALUE)
            // The request(Long.MAX_VALUE) call above loads the whole body into the buffer first,
            // so this clone holds all of it.
            val buffer =  error.buffer.clone()
            val charset = Charset.forName("UTF-8")
            buffer.readString(charset)
        }
        response.close()

        val errorDto: ClassroomApiErrorDto

        try {
            errorDto = gson.fromJson(errorString, ClassroomApiErrorDto::class.java)
        } catch(e: Exception) {
           throw IOException()
        }

       // The type is matched exactly, case included, against enum names. A null or unmatched type
       // becomes UNKNOWN.
       throw ClassroomApiError(
            errorDto.title,
            errorDto.message,
            errorDto.code,
            ClassroomApiError.ClassroomErrorType.entries.find { it.name == errorDto.type } ?: ClassroomApiError.ClassroomErrorType.UNKNOWN)
    }
}
