/*
 * Provides the TermsAndConditionsViewModel for a TermsAndConditionsFragment, backed by a
 * TermsAndConditionsViewModelImpl kept in the fragment's own ViewModelStore. get fetches the
 * fragment on each call and delegates to the static function, which callers may also invoke
 * directly.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import app.onboarding.terms.TermsAndConditionsViewModel
import app.onboarding.terms.TermsAndConditionsViewModelImpl
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class TermsViewModelFactory : Factory<TermsAndConditionsViewModel> {

    override fun get(): TermsAndConditionsViewModel {
        return provideTermsViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {

        /**
         * ViewModelProvider returns the implementation already stored for the fragment under its
         * class; only on a first lookup does ViewModelFactoryAdapter ask the provider for a new
         * one, and a null result throws NullPointerException.
         */
        @JvmStatic
        fun provideTermsViewModel(
            module: TermsModule,
            fragment: TermsAndConditionsFragment,
            provider: Provider<TermsAndConditionsViewModelImpl>
        ): TermsAndConditionsViewModel =
             Preconditions.checkNotNullFromProvides(
                 ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[TermsAndConditionsViewModelImpl::class.java]
             )
    }

    private lateinit var module: TermsModule
    private lateinit var fragmentProvider: Provider<TermsAndConditionsFragment>
    private lateinit var providerProvider: Provider<TermsAndConditionsViewModelImpl>

    constructor(
        module: TermsModule,
        fragmentProvider: Provider<TermsAndConditionsFragment>,
        providerProvider: Provider<TermsAndConditionsViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }
}
