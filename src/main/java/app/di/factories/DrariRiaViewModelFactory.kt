/*
 * Resolves DrariRiaViewModel scoped to a DrariRiaFragment. get() takes the current fragment from
 * its provider and hands it, with the implementation provider, to createViewModel.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import drariria.DrariRiaViewModel
import drariria.DrariRiaViewModelImpl

class DrariRiaViewModelFactory: dagger.internal.Factory<DrariRiaViewModel> {
    private lateinit var fragmentProvider: dagger.internal.Provider<DrariRiaFragment>
    private lateinit var providerProvider: dagger.internal.Provider<DrariRiaViewModelImpl>

    /**
     * The only constructor, so both lateinit fields are set before get() can run.
     */
    constructor(
        fragmentProvider: dagger.internal.Provider<DrariRiaFragment>,
        providerProvider: dagger.internal.Provider<DrariRiaViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): DrariRiaViewModel = createViewModel(fragmentProvider.get(), providerProvider)

    companion object {
        // ViewModelProvider keys the fragment's store by DrariRiaViewModelImpl's class, so repeat
        // calls for one fragment return the stored instance. The adapter is asked to create one
        // only when the store lacks it.
        @JvmStatic
        fun createViewModel(fragment: DrariRiaFragment, provider: dagger.internal.Provider<DrariRiaViewModelImpl>): DrariRiaViewModel {
            val viewModel: DrariRiaViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(DrariRiaViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
