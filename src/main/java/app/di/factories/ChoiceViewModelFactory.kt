/*
 * Dagger factory for the choice dialog's view model: get() takes the current fragment and hands
 * the provider to the static method, which looks the instance up in that fragment's
 * ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import choicedialog.ChoiceDialogView
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Provides the choice dialog's view model scoped to its fragment.
 */
class ChoiceViewModelFactory(
    private val module: ChoiceModule,
    private val fragmentProvider: Provider<ChoiceFragment>,
    private val providerProvider: Provider<ChoiceViewModelImpl>,
) : Factory<ChoiceDialogView> {

    /**
     * A different fragment from fragmentProvider gets its own instance, while repeated calls for
     * the same fragment return the stored one.
     */
    override fun get(): ChoiceDialogView =
        provideChoiceViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        // Static so generated code can call it without a factory instance;
        // checkNotNullFromProvides throws when the result is null.
        @JvmStatic
        fun provideChoiceViewModel(
            module: ChoiceModule,
            fragment: ChoiceFragment,
            provider: Provider<ChoiceViewModelImpl>
        ): ChoiceDialogView =
            Preconditions.checkNotNullFromProvides(
                ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[ChoiceViewModelImpl::class.java]
            )
    }
}
