/*
 * Resolves LessonResultSummaryViewModel scoped to a LessonResultSummaryFragment. get() takes the
 * current fragment from its provider and hands it, with the implementation provider, to
 * createViewModel, which reads the LessonResultSummaryViewModelImpl from the fragment's
 * ViewModelProvider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import drarinex.LessonResultSummaryViewModel
import drarinex.LessonResultSummaryViewModelImpl

class LessonResultSummaryViewModelFactory: dagger.internal.Factory<LessonResultSummaryViewModel> {
    private lateinit var fragmentProvider: dagger.internal.Provider<LessonResultSummaryFragment>
    private lateinit var providerProvider: dagger.internal.Provider<LessonResultSummaryViewModelImpl>

    /**
     * Sole constructor, and it sets both lateinit fields, so get() cannot meet an uninitialised
     * one.
     */
    constructor(
        fragmentProvider: dagger.internal.Provider<LessonResultSummaryFragment>,
        providerProvider: dagger.internal.Provider<LessonResultSummaryViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): LessonResultSummaryViewModel = createViewModel(fragmentProvider.get(), providerProvider)

    companion object {
        // The instance lives in the fragment's ViewModelStore under
        // LessonResultSummaryViewModelImpl's class, so a second call for the same fragment returns
        // the first instance. The adapter is asked to create one only when none is stored.
        @JvmStatic
        fun createViewModel(fragment: LessonResultSummaryFragment, provider: dagger.internal.Provider<LessonResultSummaryViewModelImpl>): LessonResultSummaryViewModel {
            val viewModel: LessonResultSummaryViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(LessonResultSummaryViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
