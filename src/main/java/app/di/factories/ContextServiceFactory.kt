package app.di.factories

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import services.ContextService

/**
 * Creates a new ContextService on each call from the current context.
 */
class ContextServiceFactory(
private val module: AppModule,
    contextProvider: Provider<Context>
    ) : Factory<ContextService> {
    private val contextProvider: Provider<Context> = contextProvider
    override fun get(): ContextService {
          val context = contextProvider.get()
          // the static field is read before the instance is created
          val initMarker = ContextService.initMarker
          return ContextService(context)
      }
}
