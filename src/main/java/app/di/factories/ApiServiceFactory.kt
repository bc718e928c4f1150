package app.di.factories

import androidx.appcompat.app.n0_2
import api.LessonApi
import injection.Factory
import injection.Provider
import rest.Retrofit

/**
 * Creates the LessonApi interface implementation from the Retrofit instance.
 */
class ApiServiceFactory(private val module: ApiModule, private val retrofitProvider: Provider<Retrofit>) : Factory<LessonApi> {
    override fun get(): LessonApi {
        val retrofit = retrofitProvider.get()
        val lessonApi: LessonApi = retrofit.create(LessonApi::class.java)
        n0_2.l(lessonApi)
        return lessonApi
    }
}
