package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import exercise2.MemoryExerciseViewModel
import exercise2.MemoryExerciseViewModelImpl
import dagger.internal.Provider
import dagger.internal.Factory

/**
 * Its module and providers are lateinit with no setter shown, so get throws until something
 * assigns them.
 */
class MemoryExerciseViewModelFactory(): Factory<MemoryExerciseViewModel> {
    private lateinit var module: MemoryExerciseModule
    private lateinit var fragmentProvider: Provider<MemoryExerciseFragment>
    private lateinit var providerProvider: Provider<MemoryExerciseViewModelImpl>

    override fun get(): MemoryExerciseViewModel {
        return provideMemoryExerciseViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideMemoryExerciseViewModel(module: MemoryExerciseModule, fragment: MemoryExerciseFragment, provider: Provider<MemoryExerciseViewModelImpl>): MemoryExerciseViewModel {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter(provider)
            // Keyed by the implementation class, so every lookup for this fragment shares one
            // instance.
            val viewModel = ViewModelProvider(fragment, viewModelFactoryAdapter).get(MemoryExerciseViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
