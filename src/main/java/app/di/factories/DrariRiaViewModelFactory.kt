package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import drariria.DrariRiaViewModel
import drariria.DrariRiaViewModelImpl

/**
 * Returns the lesson menu view model scoped to the fragment, so repeated calls share one instance.
 */
class DrariRiaViewModelFactory: qn.b_2<DrariRiaViewModel> {
    private lateinit var fragmentProvider: vn.a_2<DrariRiaFragment>
    private lateinit var providerProvider: vn.a_2<DrariRiaViewModelImpl>

    override fun get(): DrariRiaViewModel = createViewModel(fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun createViewModel(fragment: DrariRiaFragment, provider: vn.a_2<DrariRiaViewModelImpl>): DrariRiaViewModel {
            // The provider only runs when the fragment's store lacks this view model.
            val viewModel: DrariRiaViewModel = ViewModelProvider(fragment, FragmentViewModelFactory(provider)).get(DrariRiaViewModelImpl::class.java)
            androidx.appcompat.app.n0_2.l(viewModel)
            return viewModel
        }
    }
}
