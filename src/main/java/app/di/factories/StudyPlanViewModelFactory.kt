/*
 * Gives the study plan fragment the onboarding view model, so it shares one
 * OnboardingViewModelImpl with any other lookup of that class on the same activity. The fragment
 * is resolved on each get() and passed to the static method.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment
import dagger.internal.Provider
import dagger.internal.Factory
import app.onboarding.OnboardingViewModel

/**
 * Provides the study plan with the onboarding view model, owned by the hosting activity.
 */
class StudyPlanViewModelFactory() : Factory<OnboardingViewModel> {
    private lateinit var module: StudyPlanModule
    private lateinit var fragmentProvider: Provider<StudyPlanFragment>
    private lateinit var providerProvider: Provider<OnboardingViewModelImpl>

    /**
     * Sets the lateinit fields; without it, get() throws UninitializedPropertyAccessException.
     */
    constructor(
        module: StudyPlanModule,
        fragmentProvider: Provider<StudyPlanFragment>,
        providerProvider: Provider<OnboardingViewModelImpl>,
    ) : this() {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): OnboardingViewModel {
        return provideStudyPlanViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideStudyPlanViewModel(module: StudyPlanModule, fragment: StudyPlanFragment, provider: Provider<OnboardingViewModelImpl>): OnboardingViewModel {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter(provider)
            // scoped to the hosting activity
            val viewModel = ViewModelProvider(fragment.requireActivity(), viewModelFactoryAdapter).get(OnboardingViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
