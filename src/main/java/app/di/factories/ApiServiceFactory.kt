/*
 * Resolves Retrofit from its provider on each get() call and asks Retrofit.create for a LessonApi
 * proxy whose interface methods become HTTP calls using that Retrofit instance's base URL and
 * converters.
 */
package app.di.factories

import dagger.internal.Preconditions
import api.LessonApi
import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit

class ApiServiceFactory(private val module: ApiModule, private val retrofitProvider: Provider<Retrofit>) : Factory<LessonApi> {
    override fun get(): LessonApi {
        val retrofit = retrofitProvider.get()
        val lessonApi: LessonApi = retrofit.create(LessonApi::class.java)
        Preconditions.checkNotNullFromProvides(lessonApi)
        return lessonApi
    }
}
