/*
 * Internal Dagger factory for the info sheet's view model; get() passes the current fragment to
 * the static method, which looks the instance up in that fragment's ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import billing.info.ui.InfoViewModel
import billing.info.ui.InfoViewModelImpl
import com.belriria.student.feature.billing.info.InfoFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Provides the info sheet's view model scoped to its fragment.
 */
internal class InfoViewModelFactory(
    private val module: InfoModule,
    private val fragmentProvider: Provider<InfoFragment>,
    private val providerProvider: Provider<InfoViewModelImpl>,
) : Factory<InfoViewModel> {

    override fun get(): InfoViewModel =
        provideInfoViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        // Static for generated code; the provider is asked only when the fragment's store lacks an
        // InfoViewModelImpl, and a null result throws.
        @JvmStatic
        fun provideInfoViewModel(
            module: InfoModule,
            fragment: InfoFragment,
            provider: Provider<InfoViewModelImpl>
        ): InfoViewModel =
            Preconditions.checkNotNullFromProvides(
                ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[InfoViewModelImpl::class.java]
            )
    }
}
