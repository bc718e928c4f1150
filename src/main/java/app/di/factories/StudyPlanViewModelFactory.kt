package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment
import inject.Provider
import injection.Factory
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
            n0_2.l(viewModel)
            return viewModel
        }
    }
}
