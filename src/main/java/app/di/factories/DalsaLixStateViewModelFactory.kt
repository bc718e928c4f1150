/*
 * Supplies the DalsaLix state as an ExerciseViewModel taken from the DalsaLix fragment's
 * ViewModelStore. It is created through ViewModelFactoryAdapter over the Impl provider only when
 * the store lacks one, and get() resolves the fragment anew before it delegates to the static
 * method.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import feature.dalsalix.ExerciseViewModel
import feature.dalsalix.DalsaLixViewModelImpl
import dagger.internal.Provider
import dagger.internal.Factory

/**
 * The constructor sets the three fields that get reads.
 */
class DalsaLixStateViewModelFactory() : Factory<ExerciseViewModel> {
    private lateinit var module: EmptyModule
    private lateinit var fragmentProvider: Provider<DalsaLixFragment>
    private lateinit var providerProvider: Provider<DalsaLixViewModelImpl>

    constructor(
        module: EmptyModule,
        fragmentProvider: Provider<DalsaLixFragment>,
        providerProvider: Provider<DalsaLixViewModelImpl>,
    ) : this() {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): ExerciseViewModel {
        // Throws UninitializedPropertyAccessException if the secondary constructor never ran.
        return provideDalsaLixStateViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideDalsaLixStateViewModel(module: EmptyModule, fragment: DalsaLixFragment, provider: Provider<DalsaLixViewModelImpl>): ExerciseViewModel {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter(provider)
            // The key is DalsaLixViewModelImpl, so this instance sits in the same fragment store
            // as the AudioPlayerViewModelImpl that DalsaLixViewModelFactory requests, and neither
            // replaces the other.
            val viewModel = ViewModelProvider(fragment, viewModelFactoryAdapter).get(DalsaLixViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
