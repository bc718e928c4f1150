/*
 * Supplies the ExpressionViewModel for a PronunciationFragment. get() obtains the fragment and
 * returns the ExpressionViewModelImpl held in its ViewModelStore. The impl is created through a
 * ViewModelFactoryAdapter around ExpressionItemViewModelProvider only when the store has none.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import feature.expression.viewmodel.ExpressionItemViewModelProvider
import feature.expression.viewmodel.ExpressionViewModel
import feature.expression.viewmodel.ExpressionViewModelImpl

class PronunciationScoreViewModelFactory(private val module: PronunciationModule, fragmentProvider: dagger.internal.Provider<PronunciationFragment>, providerProvider: ExpressionItemViewModelProvider): dagger.internal.Factory<ExpressionViewModel> {
    private val fragmentProvider: javax.inject.Provider<PronunciationFragment> = fragmentProvider
    /**
     * Compiles only because ExpressionItemViewModelProvider is a Provider of
     * ExpressionViewModelImpl.
     */
    private val providerProvider: dagger.internal.Provider<ExpressionViewModelImpl> = providerProvider

    override fun get(): ExpressionViewModel {
        val fragment = fragmentProvider.get()
        val viewModel: ExpressionViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(providerProvider)).get(ExpressionViewModelImpl::class.java)
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
