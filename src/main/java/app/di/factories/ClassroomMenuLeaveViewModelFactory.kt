package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import classroom.leave.ClassroomLeaveViewModel
import classroom.leave.ClassroomMenuLeaveViewModel
import com.belriria.student.feature.classroom.leave.ClassroomMenuLeaveFragment
import dagger.internal.Provider
import dagger.internal.Factory

/**
 * Exposes a ClassroomLeaveViewModel as the ClassroomMenuLeaveViewModel type; the provider's class
 * must implement both.
 */
class ClassroomMenuLeaveViewModelFactory() : Factory<ClassroomMenuLeaveViewModel> {
    private lateinit var module: ClassroomMenuLeaveModule
    private lateinit var fragmentProvider: Provider<ClassroomMenuLeaveFragment>
    private lateinit var providerProvider: Provider<ClassroomLeaveViewModel>

    override fun get(): ClassroomMenuLeaveViewModel {
        return provideClassroomMenuLeaveViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideClassroomMenuLeaveViewModel(module: ClassroomMenuLeaveModule, fragment: ClassroomMenuLeaveFragment, provider: Provider<ClassroomLeaveViewModel>): ClassroomMenuLeaveViewModel {
            val viewModelFactoryAdapter = ViewModelFactoryAdapter<ClassroomLeaveViewModel>(provider)
            // Stored under the ClassroomLeaveViewModel class key, so another lookup with that
            // class on the same fragment gets this instance too.
            val viewModel = ViewModelProvider(fragment, viewModelFactoryAdapter).get(ClassroomLeaveViewModel::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
