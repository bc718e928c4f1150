/*
 * Resolves OddOneOutViewModel scoped to an OddOneOutFragment. get() reads the fragment from its
 * provider each time and passes it, with the module and the implementation provider, to
 * createViewModel, which fetches an OddOneOutViewModelImpl from that fragment's ViewModelProvider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment
import oddoneout.OddOneOutViewModel
import exercise.oddoneout.OddOneOutViewModelImpl

class OddOneOutViewModelFactory2: dagger.internal.Factory<OddOneOutViewModel> {
    private lateinit var fragmentProvider: javax.inject.Provider<OddOneOutFragment>
    private lateinit var module: OddOneOutModule
    private lateinit var providerProvider: dagger.internal.Provider<OddOneOutViewModelImpl>

    /**
     * The only constructor, and it assigns every lateinit field, so get() never reads one
     * uninitialised.
     */
    constructor(
        fragmentProvider: javax.inject.Provider<OddOneOutFragment>,
        module: OddOneOutModule,
        providerProvider: dagger.internal.Provider<OddOneOutViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.module = module
        this.providerProvider = providerProvider
    }

    override fun get(): OddOneOutViewModel = createViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        // Keyed by OddOneOutViewModelImpl's class in the fragment's ViewModelStore, so calls for
        // the same fragment share one instance. The adapter around provider creates it only when
        // the store has none.
        @JvmStatic
        fun createViewModel(module: OddOneOutModule, fragment: OddOneOutFragment, provider: dagger.internal.Provider<OddOneOutViewModelImpl>): OddOneOutViewModel {
            val viewModel: OddOneOutViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(OddOneOutViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
