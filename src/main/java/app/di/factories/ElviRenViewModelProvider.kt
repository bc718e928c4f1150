/*
 * Provides ElviRenFragment's own view model, scoped to the fragment rather than the activity,
 * unlike the lesson view that ElviRenActivityViewModelProvider builds for the same fragment. get()
 * forwards the module, the fragment and the implementation provider to the static provide method.
 * That method reuses a stored ElviRenViewModelImpl or lets the wrapped provider create one.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment
import elviren.ElviRenViewModel
import elviren.ElviRenViewModelImpl

class ElviRenViewModelProvider : dagger.internal.Factory<ElviRenViewModel> {
    private var fragmentProvider: javax.inject.Provider<ElviRenFragment>? = null
    private var module: StubModule? = null
    private var providerProvider: dagger.internal.Provider<ElviRenViewModelImpl>? = null

    constructor(
        fragmentProvider: javax.inject.Provider<ElviRenFragment>,
        module: StubModule,
        providerProvider: dagger.internal.Provider<ElviRenViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.module = module
        this.providerProvider = providerProvider
    }

    /**
     * Reads the module, fragment and view-model provider that the constructor set.
     */
    override fun get(): ElviRenViewModel =
            provideElviRenViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideElviRenViewModel(module: StubModule, fragment: ElviRenFragment,
                provider: dagger.internal.Provider<ElviRenViewModelImpl>): ElviRenViewModel {
            // The lookup is keyed by ElviRenViewModelImpl's class, so a second get() for the same
            // fragment returns the same instance.
            val viewModel: ElviRenViewModel =
                    ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
                            .get(ElviRenViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
