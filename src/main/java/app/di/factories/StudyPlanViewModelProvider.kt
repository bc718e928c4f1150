/*
 * Provides the study plan view for StudyPlanFragment, backed by a StudyPlanViewModel scoped to the
 * fragment. get() forwards the module, a freshly fetched fragment and the view model provider to
 * the static provide method. That method reuses the instance in the fragment's store, and only
 * otherwise creates one through the wrapped provider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.subscription2.StudyPlanView
import app.subscription2.StudyPlanViewModel
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment

class StudyPlanViewModelProvider : dagger.internal.Factory<StudyPlanView> {
    private var fragmentProvider: javax.inject.Provider<StudyPlanFragment>? = null
    private var module: StudyPlanModule? = null
    private var providerProvider: dagger.internal.Provider<StudyPlanViewModel>? = null

    constructor(
        fragmentProvider: javax.inject.Provider<StudyPlanFragment>,
        module: StudyPlanModule,
        providerProvider: dagger.internal.Provider<StudyPlanViewModel>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.module = module
        this.providerProvider = providerProvider
    }

    /**
     * Reads the module, fragment and view-model provider that the constructor set.
     */
    override fun get(): StudyPlanView = provideStudyPlanViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideStudyPlanViewModel(
          module: StudyPlanModule,
          fragment: StudyPlanFragment,
          provider: dagger.internal.Provider<StudyPlanViewModel>
        ): StudyPlanView {
            // The store key is StudyPlanViewModel's class, and the result is exposed as the
            // StudyPlanView interface; Dagger's check after it rejects a null.
            val viewModel: StudyPlanView = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
                    .get(StudyPlanViewModel::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
