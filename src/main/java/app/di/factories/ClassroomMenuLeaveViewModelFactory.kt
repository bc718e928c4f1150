package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModelProvider
import classroom.leave.ClassroomLeaveViewModel
import classroom.leave.ClassroomMenuLeaveViewModel
import com.belriria.student.feature.classroom.leave.ClassroomMenuLeaveFragment
import inject.Provider
import injection.Factory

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
            n0_2.l(viewModel)
            return viewModel
        }
    }
}
