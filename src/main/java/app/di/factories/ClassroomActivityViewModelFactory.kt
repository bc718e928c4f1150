/*
 * Static provides method that resolves the classroom view model from the activity's ViewModelStore
 * and returns it as the ClassroomViewModel interface.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.classroom.ClassroomViewModel
import app.classroom.ClassroomViewModelImpl
import com.belriria.student.feature.classroom.parent.ClassroomActivity
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Gives the classroom activity its view model, scoped to the activity, so the classroom screens
 * that look up ClassroomViewModelImpl from it share the one instance.
 */
object ClassroomActivityViewModelFactory {
    /**
     * The key is ClassroomViewModelImpl::class, so the provider is called only on the first lookup
     * per activity store; the instance outlives configuration changes along with that store.
     */
    @JvmStatic
    fun provideClassroomActivityViewModel(activity: ClassroomActivity, provider: Provider<ClassroomViewModelImpl>): ClassroomViewModel =
        Preconditions.checkNotNullFromProvides(
            ViewModelProvider(activity, ViewModelFactoryAdapter(provider))[ClassroomViewModelImpl::class.java]
        )
}
