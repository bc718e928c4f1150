/*
 * Turns the injected Retrofit instance into a ClassroomApi implementation, asking the provider for
 * Retrofit afresh on every get() call.
 */
package app.di.factories

import api.ClassroomApi
import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit

public class ApiServiceProvider2(
    private val `module`: NetworkModule,
    private val retrofitProvider: Provider<Retrofit>,
) : Factory<ClassroomApi> {
  public override fun `get`(): ClassroomApi {
    val classroomApi: ClassroomApi = retrofitProvider.`get`().create(ClassroomApi::class.java)
    // Throws NullPointerException if the created service is null, so null is never injected.
    dagger.internal.Preconditions.checkNotNullFromProvides(classroomApi)
    return classroomApi
  }
}
