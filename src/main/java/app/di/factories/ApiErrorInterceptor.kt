package app.di.factories

import com.belriria.student.network.error.BelririaApiError
import java.io.IOException
import java.nio.charset.Charset

/**
 * Every non-200 response becomes a thrown BelririaApiError or IOException, never a returned
 * response.
 */
class ApiErrorInterceptor(@JvmField val gson: pd.j_2): vr.z_2 {

    override fun a(chain: bs.g_2): vr.j0_2 {
        val response = chain.j(chain.l())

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

        val errorObject: pd.q_2

         try {
             // Expects a top-level "error" object; a missing one or a bad body becomes
             // IOException.
             errorObject = gson.b(pd.q_2::class.java, errorString).i("error") as pd.q_2
        } catch(e: Exception) {
           throw IOException()
        }

       throw BelririaApiError(
            errorObject.i("code").a(),
            errorObject.i("message").e())
    }
}
