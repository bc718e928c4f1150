/*
 * Provides the blanks exercise view model scoped to the blanks fragment itself: get() fetches the
 * fragment and passes it to the static provide method, which looks up or creates
 * BlanksViewModelImpl in that fragment's ViewModelStore and returns it as BlanksViewModel.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment
import dagger.internal.Preconditions
import exercise.blanks.BlanksViewModel
import exercise.blanks.BlanksViewModelImpl

/**
 * Dagger factory
 */
class BlanksViewModelFactory2(
    private val module: BlanksModule,
    private val fragmentProvider: javax.inject.Provider<BlanksFragment>,
    private val providerProvider: dagger.internal.Provider<BlanksViewModelImpl>
) :
    dagger.internal.Factory<BlanksViewModel> {
    override fun get(): BlanksViewModel =
        provideBlanksViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun provideBlanksViewModel(
            module: BlanksModule,
            fragment: BlanksFragment,
            provider: dagger.internal.Provider<BlanksViewModelImpl>
        ): BlanksViewModel {
            // The store key is BlanksViewModelImpl, so repeated calls for the same fragment return
            // the same instance until that fragment's store is cleared.
            val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[BlanksViewModelImpl::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
