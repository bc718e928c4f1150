/*
 * Returns the memory exercise view model from the memory exercise fragment's ViewModelStore. It
 * creates the view model through ViewModelFactoryAdapter over the Impl provider only when none is
 * stored, and get() resolves the fragment per call before handing off to the static method.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import exercise2.MemoryExerciseViewModel
import exercise2.MemoryExerciseViewModelImpl
import dagger.internal.Provider
import dagger.internal.Factory

/**
 * The constructor sets the module and providers that get reads.
 */
class MemoryExerciseViewModelFactory(): Factory<MemoryExerciseViewModel> {
    private lateinit var module: MemoryExerciseModule
    private lateinit var fragmentProvider: Provider<MemoryExerciseFragment>
    private lateinit var providerProvider: Provider<MemoryExerciseViewModelImpl>

    /**
     * get() throws UninitializedPropertyAccessException unless this constructor has set the
     * fields.
     */
    constructor(
        module: MemoryExerciseModule,
        fragmentProvider: Provider<MemoryExerciseFragment>,
        providerProvider: Provider<MemoryExerciseViewModelImpl>,
    ) : this() {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): MemoryExerciseViewModel {
        return provideMemoryExerciseViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideMemoryExerciseViewModel(module: MemoryExerciseModule, fragment: MemoryExerciseFragment, provider: Provider<MemoryExerciseViewModelImpl>): MemoryExerciseViewModel {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter(provider)
            // Keyed by MemoryExerciseViewModelImpl, so repeat lookups on one fragment share a
            // single instance until its store is cleared.
            val viewModel = ViewModelProvider(fragment, viewModelFactoryAdapter).get(MemoryExerciseViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
