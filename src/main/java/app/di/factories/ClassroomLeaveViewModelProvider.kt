/*
 * Supplies the classroom view model for the leave menu fragment. It is scoped to the fragment's
 * host activity, so every lookup through that activity gets one instance. get() resolves the
 * fragment and passes it, with the module and the implementation provider, to the static provide
 * method. That method returns the ClassroomViewModelImpl already in the activity's ViewModelStore,
 * or has the wrapped provider create one.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.classroom.ClassroomViewModel
import app.classroom.ClassroomViewModelImpl
import com.belriria.student.feature.classroom.leave.ClassroomMenuLeaveFragment

class ClassroomLeaveViewModelProvider : dagger.internal.Factory<ClassroomViewModel> {
    /**
     * The sole constructor assigns all three fields, so the !! reads in get() see non-null values.
     */
    private var fragmentProvider: javax.inject.Provider<ClassroomMenuLeaveFragment>? = null
    private var module: ClassroomMenuLeaveModule? = null
    private var providerProvider: dagger.internal.Provider<ClassroomViewModelImpl>? = null

    constructor(
        fragmentProvider: javax.inject.Provider<ClassroomMenuLeaveFragment>,
        module: ClassroomMenuLeaveModule,
        providerProvider: dagger.internal.Provider<ClassroomViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.module = module
        this.providerProvider = providerProvider
    }

    /**
     * Reads the module, fragment and view-model provider that the constructor set.
     */
    override fun get(): ClassroomViewModel =
            provideClassroomLeaveViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideClassroomLeaveViewModel(module: ClassroomMenuLeaveModule,
                fragment: ClassroomMenuLeaveFragment, provider: dagger.internal.Provider<ClassroomViewModelImpl>):
                ClassroomViewModel {
            // Throws if the fragment is not attached to an activity when get() runs.
            val activity = fragment.requireActivity()
            val viewModel: ClassroomViewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider))
                    .get(ClassroomViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
