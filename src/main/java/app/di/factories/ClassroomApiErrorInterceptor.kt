package app.di.factories

import com.belriria.student.network.error.ClassroomApiError
import com.belriria.student.network.error.ClassroomApiErrorDto
import java.io.IOException
import java.nio.charset.Charset

/**
 * Turns every non-200 response into a thrown error, so callers never receive a failed response
 * object.
 */
class ClassroomApiErrorInterceptor(@JvmField val gson: pd.j_2): vr.z_2 {

    override fun a(chain: bs.g_2): vr.j0_2 {
        val response = chain.j(chain.l())

        // Only exactly 200 passes through, so other 2xx codes such as 201 or 204 are also treated
        // as errors.
        if(response.h() == 200) {
            return response
        }

        // Reads the error body from a cloned buffer so the response source stays intact
        val errorString = response.a()?.g()?.let { error ->
            error.V(Long.MAX_VALUE)
            val buffer =  error.d().clone()
            val charset = Charset.forName("UTF-8")
            buffer.O(charset)
        }

        val errorDto: ClassroomApiErrorDto

        try {
            // A missing, empty or unparsable body ends as a plain IOException.
            errorDto = gson.b(ClassroomApiErrorDto::class.java, errorString) as ClassroomApiErrorDto
        } catch(e: Exception) {
           throw IOException()
        }

       throw ClassroomApiError(
            errorDto.title,
            errorDto.message,
            errorDto.code,
            ClassroomApiError.ClassroomErrorType.entries.find { it.name == errorDto.type } ?: ClassroomApiError.ClassroomErrorType.UNKNOWN)
    }
}
