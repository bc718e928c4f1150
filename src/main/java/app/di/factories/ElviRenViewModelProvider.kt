package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment
import elviren.ElviRenViewModel
import elviren.ElviRenViewModelImpl

class ElviRenViewModelProvider : qn.b_2<ElviRenViewModel> {
    private var fragmentProvider: vn.a_2<ElviRenFragment>? = null
    private var module: ElviRenModule? = null
    private var providerProvider: vn.a_2<ElviRenViewModelImpl>? = null

    /**
     * Throws a NullPointerException if the module, fragment or view-model provider is unset.
     */
    override fun get(): ElviRenViewModel =
            provideElviRenViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideElviRenViewModel(module: ElviRenModule, fragment: ElviRenFragment,
                provider: vn.a_2<ElviRenViewModelImpl>): ElviRenViewModel {
            // Fragment scope, unlike the activity-scoped LessonSharedViewModel that the same
            // fragment also uses.
            val viewModel: ElviRenViewModel =
                    ViewModelProvider(fragment, FragmentViewModelFactory(provider))
                            .get(ElviRenViewModelImpl::class.java)
            androidx.appcompat.app.n0_2.l(viewModel)
            return viewModel
        }
    }
}
