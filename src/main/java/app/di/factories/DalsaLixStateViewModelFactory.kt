package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import feature.dalsalix.ExerciseViewModel
import feature.dalsalix.DalsaLixViewModelImpl
import inject.Provider
import injection.Factory

/**
 * All three lateinit fields must be set before get, or it throws.
 */
class DalsaLixStateViewModelFactory() : Factory<ExerciseViewModel> {
    private lateinit var module: EmptyModule
    private lateinit var fragmentProvider: Provider<DalsaLixFragment>
    private lateinit var providerProvider: Provider<DalsaLixViewModelImpl>

    override fun get(): ExerciseViewModel {
        return provideDalsaLixStateViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideDalsaLixStateViewModel(module: EmptyModule, fragment: DalsaLixFragment, provider: Provider<DalsaLixViewModelImpl>): ExerciseViewModel {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter<DalsaLixViewModelImpl>(provider)
            val viewModel = ViewModelProvider(fragment, viewModelFactoryAdapter).get(DalsaLixViewModelImpl::class.java)
            n0_2.l(viewModel)
            return viewModel
        }
    }
}
