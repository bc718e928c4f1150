/*
 * Returns a ClassroomClassListViewModel scoped to one ClassroomClassListFragment. get() fetches
 * the fragment, and createViewModel looks up the ClassroomClassListViewModelImpl key in that
 * fragment's own ViewModelStore. The implementation provider is wrapped in ViewModelFactoryAdapter
 * without being called here, and ViewModelProvider uses that factory only when the store has no
 * entry for the key.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModel
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

class ClassroomClassListViewModelFactory : Factory<ClassroomClassListViewModel> {
    /**
     * These lateinit fields are always set before get() can run, because the only constructor
     * assigns all three.
     */
    private lateinit var module: ClassroomClassListModule
    private lateinit var fragmentProvider: Provider<ClassroomClassListFragment>
    private lateinit var providerProvider: Provider<ClassroomClassListViewModelImpl>

    constructor(
        module: ClassroomClassListModule,
        fragmentProvider: Provider<ClassroomClassListFragment>,
        providerProvider: Provider<ClassroomClassListViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): ClassroomClassListViewModel {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: ClassroomClassListModule, fragment: ClassroomClassListFragment, provider: Provider<ClassroomClassListViewModelImpl>): ClassroomClassListViewModel {
            // Scoped to the fragment rather than its activity, so another fragment calling this
            // gets its own instance.
            val viewModelStoreOwner = fragment
            // Example: two get() calls on one fragment return a single instance, which survives a
            // configuration change. After the fragment is destroyed for good its store is cleared,
            // and a later fragment gets a new instance.
            val viewModel: ClassroomClassListViewModel = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(ClassroomClassListViewModelImpl::class.java)
            // Turns a null lookup result into a NullPointerException.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
