/*
 * Dagger factory that resolves the expression view model from the expression fragment's
 * ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import feature.expression.viewmodel.ExpressionViewModel
import feature.expression.viewmodel.ExpressionViewModelImpl
import feature.expression.viewmodel.ExpressionViewModelImplFactory

/**
 * The expression view model of one expression screen, scoped to that fragment.
 */
class ExpressionItemViewModelFactory(
    private val module: ExpressionItemModule,
    private val fragmentProvider: Provider<ExpressionItemFragment>,
    private val providerProvider: ExpressionViewModelImplFactory,
) : Factory<ExpressionViewModel> {
    override fun get(): ExpressionViewModel {
        // The creator here is an ExpressionViewModelImplFactory rather than a plain provider, and
        // it is used only when the fragment's store holds no ExpressionViewModelImpl. Each
        // fragment therefore keeps one instance across get() calls.
        val viewModel: ExpressionViewModel = ViewModelProvider(fragmentProvider.get(), ViewModelFactoryAdapter(providerProvider)).get(ExpressionViewModelImpl::class.java)
        Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
