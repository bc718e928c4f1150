package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment
import exercise.oddoneout.OddOneOutViewModel
import exercise.oddoneout.OddOneOutViewModelImpl

/**
 * Returns the odd-one-out view model scoped to the fragment; the module is passed along but not
 * used here.
 */
class OddOneOutViewModelFactory2: qn.b_2<OddOneOutViewModel> {
    private lateinit var fragmentProvider: vn.a_2<OddOneOutFragment>
    private lateinit var module: OddOneOutModule
    private lateinit var providerProvider: vn.a_2<OddOneOutViewModelImpl>

    override fun get(): OddOneOutViewModel = createViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun createViewModel(module: OddOneOutModule, fragment: OddOneOutFragment, provider: vn.a_2<OddOneOutViewModelImpl>): OddOneOutViewModel {
            // An existing instance in the fragment's store is returned, so the provider only runs
            // once per store.
            val viewModel: OddOneOutViewModel = ViewModelProvider(fragment, FragmentViewModelFactory(provider)).get(OddOneOutViewModelImpl::class.java)
            androidx.appcompat.app.n0_2.l(viewModel)
            return viewModel
        }
    }
}
