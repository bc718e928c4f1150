package app.di.factories

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import resources.ResourceProvider

class ContextHelperFactory(
        private val module: AppModule,
        private val contextProvider: Provider<Context>
) : Factory<ResourceProvider> {
    override fun get(): ResourceProvider {
        return ResourceProvider(contextProvider.get())
    }
}
