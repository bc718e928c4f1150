package app.di.factories

import android.content.Context
import dependency.Factory
import dependency.InternalProvider
import resources.ResourceProvider

class ContextHelperFactory(
        private val module: AppModule,
        private val contextProvider: InternalProvider<Context>
) : Factory<ResourceProvider> {
    override fun get(): ResourceProvider {
        return ResourceProvider(contextProvider.get())
    }
}
