/*
 * Static provides method that resolves ClassroomMenuViewModel from the menu fragment's
 * ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.classroom.menu.ClassroomMenuFragment
import dagger.internal.Preconditions
import dagger.internal.Provider
import menu.ClassroomMenuViewModel

/**
 * Gives the class menu its view model, scoped to the menu sheet.
 */
object ClassroomMenuViewModelFactory {
    /**
     * The provider type and the lookup key are the same class; the provider runs only when the
     * sheet's store has no instance yet.
     */
    @JvmStatic
    fun provideClassroomMenuViewModel(fragment: ClassroomMenuFragment, provider: Provider<ClassroomMenuViewModel>): ClassroomMenuViewModel =
        Preconditions.checkNotNullFromProvides(
            ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[ClassroomMenuViewModel::class.java]
        )
}
