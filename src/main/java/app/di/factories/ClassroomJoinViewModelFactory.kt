/*
 * Returns the ClassroomJoinView for one ClassroomJoinFragment, scoped to that fragment's
 * ViewModelStore. get() resolves the fragment, and createViewModel passes the
 * ClassroomJoinViewModelImpl provider, uncalled, to ViewModelProvider through
 * ViewModelFactoryAdapter.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.classroom.join.ClassroomJoinView
import app.classroom.join.ClassroomJoinViewModelImpl
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import dagger.internal.Factory
import dagger.internal.Provider

class ClassroomJoinViewModelFactory : Factory<ClassroomJoinView> {
    private lateinit var module: ClassroomJoinModule
    private lateinit var fragmentProvider: Provider<ClassroomJoinFragment>
    private lateinit var providerProvider: Provider<ClassroomJoinViewModelImpl>

    constructor(
        module: ClassroomJoinModule,
        fragmentProvider: Provider<ClassroomJoinFragment>,
        providerProvider: Provider<ClassroomJoinViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * A new fragment is fetched on every call, while repeated calls for one fragment share its
     * stored instance.
     */
    override fun get(): ClassroomJoinView {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: ClassroomJoinModule, fragment: ClassroomJoinFragment, provider: Provider<ClassroomJoinViewModelImpl>): ClassroomJoinView {
            val viewModelStoreOwner = fragment
            // The store key is ClassroomJoinViewModelImpl, not ClassroomJoinView, so a lookup
            // anywhere else by the interface class would not find this instance. The provider is
            // invoked only when the fragment's store has nothing under this key.
            val viewModel: ClassroomJoinView = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(ClassroomJoinViewModelImpl::class.java)
            // Throws NullPointerException rather than returning null.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
