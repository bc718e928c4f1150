/*
 * Provides the PromotionCodeViewModel for a PromotionCodeFragment, backed by a
 * PromotionCodeViewModelImpl kept in the fragment's own ViewModelStore. get fetches the fragment
 * on each call and delegates to the static function, which is also callable directly.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.settings.promotion_code.PromotionCodeFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.promotion.PromotionCodeViewModel
import app.promotion.PromotionCodeViewModelImpl

class PromotionCodeViewModelFactory : Factory<PromotionCodeViewModel> {

    override fun get(): PromotionCodeViewModel {
        return providePromotionCodeViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {

        /**
         * ViewModelProvider returns the implementation already stored for the fragment under
         * PromotionCodeViewModelImpl's class; on a first lookup the adapter asks the provider for
         * a new one. A null result makes checkNotNullFromProvides throw NullPointerException.
         */
        @JvmStatic
        fun providePromotionCodeViewModel(
            module: PromotionCodeModule,
            fragment: PromotionCodeFragment,
            provider: Provider<PromotionCodeViewModelImpl>
        ): PromotionCodeViewModel =
             Preconditions.checkNotNullFromProvides(
                 ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[PromotionCodeViewModelImpl::class.java]
             )
    }

    private lateinit var module: PromotionCodeModule
    private lateinit var fragmentProvider: Provider<PromotionCodeFragment>
    private lateinit var providerProvider: Provider<PromotionCodeViewModelImpl>

    constructor(
        module: PromotionCodeModule,
        fragmentProvider: Provider<PromotionCodeFragment>,
        providerProvider: Provider<PromotionCodeViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }
}
