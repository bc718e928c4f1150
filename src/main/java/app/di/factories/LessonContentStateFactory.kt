/*
 * Resolves LessonContentViewModel scoped to a LessonContentFragment. get() fetches the fragment
 * from its provider at call time and passes it, with the module and the implementation provider,
 * to createViewModel, which returns the LessonContentViewModelImpl from that fragment's
 * ViewModelProvider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import lessoncontent.LessonContentViewModel
import lessoncontent.LessonContentViewModelImpl

class LessonContentStateFactory: dagger.internal.Factory<LessonContentViewModel> {
    private lateinit var fragmentProvider: dagger.internal.Provider<LessonContentFragment>
    private lateinit var module: ReviewModule
    private lateinit var providerProvider: dagger.internal.Provider<LessonContentViewModelImpl>

    /**
     * The only constructor, and it assigns all three lateinit fields, so get() never touches an
     * uninitialised one.
     */
    constructor(
        fragmentProvider: dagger.internal.Provider<LessonContentFragment>,
        module: ReviewModule,
        providerProvider: dagger.internal.Provider<LessonContentViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.module = module
        this.providerProvider = providerProvider
    }

    override fun get(): LessonContentViewModel = createViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        // Repeat calls with the same fragment return the instance already in its ViewModelStore,
        // keyed by LessonContentViewModelImpl's class. The adapter around provider is asked to
        // create one only when the store holds none.
        @JvmStatic
        fun createViewModel(module: ReviewModule, fragment: LessonContentFragment, provider: dagger.internal.Provider<LessonContentViewModelImpl>): LessonContentViewModel {
            val viewModel: LessonContentViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(LessonContentViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
