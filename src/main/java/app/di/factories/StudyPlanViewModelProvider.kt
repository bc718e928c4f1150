package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.subscription2.StudyPlanView
import app.subscription2.StudyPlanViewModel
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment

class StudyPlanViewModelProvider : qn.b_2<StudyPlanView> {
    private var fragmentProvider: vn.a_2<StudyPlanFragment>? = null
    private var module: StudyPlanModule? = null
    private var providerProvider: vn.a_2<StudyPlanViewModel>? = null

    /**
     * The module, fragment and view-model provider must be set first, or this throws a
     * NullPointerException.
     */
    override fun get(): StudyPlanView = provideStudyPlanViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideStudyPlanViewModel(
          module: StudyPlanModule,
          fragment: StudyPlanFragment,
          provider: vn.a_2<StudyPlanViewModel>
        ): StudyPlanView {
            // Scoped to the fragment; later requests from the same fragment get the cached
            // instance rather than a new one.
            val viewModel: StudyPlanView = ViewModelProvider(fragment, FragmentViewModelFactory(provider))
                    .get(StudyPlanViewModel::class.java)
            androidx.appcompat.app.n0_2.l(viewModel)
            return viewModel
        }
    }
}
