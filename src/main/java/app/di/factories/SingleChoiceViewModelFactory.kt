/*
 * Static provides method that resolves the single choice view model from the fragment's
 * ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.exercise.SingleChoiceViewModel
import app.exercise.SingleChoiceViewModel2
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Gives a single choice exercise screen its view model, scoped to the screen itself.
 */
object SingleChoiceViewModelFactory {
    /**
     * The store key is SingleChoiceViewModel2::class and the result is widened to
     * SingleChoiceViewModel, so the provider runs only when the store has no instance; the module
     * argument is typed SettingsModule2.
     */
    @JvmStatic
    fun provideSingleChoiceViewModel(
        module: SettingsModule2,
        fragment: SingleChoiceFragment,
        provider: Provider<SingleChoiceViewModel2>,
    ): SingleChoiceViewModel = Preconditions.checkNotNullFromProvides(
        ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[SingleChoiceViewModel2::class.java]
    )
}
