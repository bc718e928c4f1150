package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment
import dagger.internal.Provider
import dagger.internal.Factory
import studyplan.StudyPlanViewModel

/**
 * Provides the onboarding view model as a StudyPlanViewModel.
 */
class StudyPlanViewModelFactory() : Factory<StudyPlanViewModel> {
    private lateinit var module: BlankModule
    private lateinit var fragmentProvider: Provider<StudyPlanFragment>
    private lateinit var providerProvider: Provider<OnboardingViewModelImpl>

    override fun get(): StudyPlanViewModel {
        return provideStudyPlanViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideStudyPlanViewModel(module: BlankModule, fragment: StudyPlanFragment, provider: Provider<OnboardingViewModelImpl>): StudyPlanViewModel {
            val viewModelFactoryAdapter = ActivityViewModelFactoryAdapter<OnboardingViewModelImpl>(provider)
            // scoped to the hosting activity
            val viewModel = ViewModelProvider(fragment.requireActivity(), viewModelFactoryAdapter).get(OnboardingViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
