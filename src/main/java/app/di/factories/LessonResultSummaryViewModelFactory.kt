package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import drarinex.LessonResultSummaryViewModel
import drarinex.LessonResultSummaryViewModelImpl

/**
 * Returns the lesson result summary view model scoped to the fragment, so repeated calls share one
 * instance.
 */
class LessonResultSummaryViewModelFactory: qn.b_2<LessonResultSummaryViewModel> {
    private lateinit var fragmentProvider: vn.a_2<LessonResultSummaryFragment>
    private lateinit var providerProvider: vn.a_2<LessonResultSummaryViewModelImpl>

    override fun get(): LessonResultSummaryViewModel = createViewModel(fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun createViewModel(fragment: LessonResultSummaryFragment, provider: vn.a_2<LessonResultSummaryViewModelImpl>): LessonResultSummaryViewModel {
            // Reuses a stored instance and only asks the provider when none exists.
            val viewModel: LessonResultSummaryViewModel = ViewModelProvider(fragment, FragmentViewModelFactory(provider)).get(LessonResultSummaryViewModelImpl::class.java)
            androidx.appcompat.app.n0_2.l(viewModel)
            return viewModel
        }
    }
}
