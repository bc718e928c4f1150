package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment
import elviren.ElviRenViewModel
import elviren.ElviRenViewModelImpl

class ElviRenViewModelProvider : dagger.internal.Factory<ElviRenViewModel> {
    private var fragmentProvider: javax.inject.Provider<ElviRenFragment>? = null
    private var module: StubModule? = null
    private var providerProvider: dagger.internal.Provider<ElviRenViewModelImpl>? = null

    /**
     * Throws a NullPointerException if the module, fragment or view-model provider is unset.
     */
    override fun get(): ElviRenViewModel =
            provideElviRenViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideElviRenViewModel(module: StubModule, fragment: ElviRenFragment,
                provider: dagger.internal.Provider<ElviRenViewModelImpl>): ElviRenViewModel {
            // Fragment scope, unlike the activity-scoped LessonSharedViewModel that the same
            // fragment also uses.
            val viewModel: ElviRenViewModel =
                    ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
                            .get(ElviRenViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
