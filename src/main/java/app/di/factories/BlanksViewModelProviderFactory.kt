/*
 * Builds the speech input view model for a blanks fragment entirely inside get(), with no static
 * helper; the instance lives in the fragment's ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment
import dagger.internal.Preconditions
import app.textinput.SpeechInputViewModel
import app.textinput.UserInputViewModelImpl

class BlanksViewModelProviderFactory (
    private val module: BlanksModule,
    private val fragmentProvider: javax.inject.Provider<BlanksFragment>,
    private val providerProvider: app.textinput.UserInputViewModelImplFactory
) :
    dagger.internal.Factory<SpeechInputViewModel> {
    override fun get(): SpeechInputViewModel {
        // Keyed by UserInputViewModelImpl and returned as SpeechInputViewModel; the adapter is
        // consulted only when the fragment's store has no such instance yet.
        val viewModel = ViewModelProvider(fragmentProvider.get(), ViewModelFactoryAdapter(providerProvider))[UserInputViewModelImpl::class.java]
        return Preconditions.checkNotNull(viewModel,
            "Cannot return null from a non-@Nullable @Provides method")
    }

}
