/*
 * Hands out the BranoLorView kept in the fragment's ViewModelStore and builds it through the Impl
 * provider only when the store holds none. get() resolves the fragment, then defers to the static
 * provide method, which can also be called without a factory instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.billing.pro_welcome.BranoLorFragment
import dagger.internal.Provider
import dagger.internal.Factory
import branoLor.BranoLorView
import branoLor.BranoLorViewModelImpl

/**
 * Supplies the pro welcome view model, owned by the fragment; the constructor sets the fields
 * that get() reads.
 */
class BranoLorViewModelFactory() : Factory<BranoLorView> {
    private lateinit var module: BranoLorModule
    private lateinit var fragmentProvider: Provider<BranoLorFragment>
    private lateinit var providerProvider: Provider<BranoLorViewModelImpl>

    /**
     * Fills the lateinit fields; an instance made with only the no-arg constructor throws
     * UninitializedPropertyAccessException from get().
     */
    constructor(
        module: BranoLorModule,
        fragmentProvider: Provider<BranoLorFragment>,
        providerProvider: Provider<BranoLorViewModelImpl>,
    ) : this() {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): BranoLorView {
        return provideBranoLorViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideBranoLorViewModel(module: BranoLorModule, fragment: BranoLorFragment, provider: Provider<BranoLorViewModelImpl>): BranoLorView {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter(provider)
            // The class key picks the stored entry, so repeat calls for one fragment return the
            // same instance until that fragment's store is cleared.
            val viewModel = ViewModelProvider(fragment, viewModelFactoryAdapter).get(BranoLorViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
