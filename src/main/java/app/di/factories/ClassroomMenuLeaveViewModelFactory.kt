/*
 * Resolves the leave fragment on each get() and returns the view model kept in that fragment's
 * store. It builds one through ViewModelFactoryAdapter around the Impl provider only on the first
 * request. The static provide method holds the whole path, so callers can use it without a factory
 * instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import classroom.leave.ClassroomMenuLeaveViewModel
import classroom.leave.ClassroomMenuLeaveViewModelImpl
import com.belriria.student.feature.classroom.leave.ClassroomMenuLeaveFragment
import dagger.internal.Provider
import dagger.internal.Factory

/**
 * Exposes the leave sheet's ClassroomMenuLeaveViewModelImpl as the ClassroomMenuLeaveViewModel type.
 */
class ClassroomMenuLeaveViewModelFactory() : Factory<ClassroomMenuLeaveViewModel> {
    private lateinit var module: ClassroomMenuLeaveModule
    private lateinit var fragmentProvider: Provider<ClassroomMenuLeaveFragment>
    private lateinit var providerProvider: Provider<ClassroomMenuLeaveViewModelImpl>

    /**
     * Fills the lateinit fields that get() reads; without this constructor those reads throw
     * UninitializedPropertyAccessException.
     */
    constructor(
        module: ClassroomMenuLeaveModule,
        fragmentProvider: Provider<ClassroomMenuLeaveFragment>,
        providerProvider: Provider<ClassroomMenuLeaveViewModelImpl>,
    ) : this() {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): ClassroomMenuLeaveViewModel {
        // fragmentProvider.get() runs on every call, so the store used belongs to whichever
        // fragment the provider returns at that moment.
        return provideClassroomMenuLeaveViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideClassroomMenuLeaveViewModel(module: ClassroomMenuLeaveModule, fragment: ClassroomMenuLeaveFragment, provider: Provider<ClassroomMenuLeaveViewModelImpl>): ClassroomMenuLeaveViewModel {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter(provider)
            // Stored under the ClassroomMenuLeaveViewModelImpl class key, so another lookup with that
            // class on the same fragment gets this instance too.
            val viewModel = ViewModelProvider(fragment, viewModelFactoryAdapter).get(ClassroomMenuLeaveViewModelImpl::class.java)
            // A null lookup throws NullPointerException here, so injection fails at once instead
            // of at first use.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
