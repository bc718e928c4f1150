/*
 * Static provides method for the word puzzle fragment's view model.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.zalrovo.ZalroVoViewModel
import app.zalrovo.ZalroVoViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * The word puzzle's view model, scoped to its fragment.
 */
object ZalroVoViewModelFactory {
    /**
     * The lookup is keyed by ZalroVoViewModelImpl::class and the result is widened to
     * ZalroVoViewModel; the provider runs only when the fragment's store has no instance, and a
     * null result throws.
     */
    @JvmStatic
    fun provideZalroVoViewModel(module: ZalroVoModule, fragment: ZalroVoFragment, provider: Provider<ZalroVoViewModelImpl>): ZalroVoViewModel =
        Preconditions.checkNotNullFromProvides(ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[ZalroVoViewModelImpl::class.java])
}
