/*
 * Supplies ExpressionViewModel for a TrueOrFalsePictureFragment from that fragment's own store,
 * keyed by ExpressionViewModelImpl. Each get() resolves the fragment and repeats the lookup, so
 * calls for the same fragment return one instance. The ExpressionItemViewModelProvider argument,
 * held as a Provider of ExpressionViewModelImpl, backs ViewModelFactoryAdapter, which is asked to
 * create an instance only when the store has none.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import dagger.internal.Factory
import feature.expression.viewmodel.ExpressionItemViewModelProvider
import feature.expression.viewmodel.ExpressionViewModel
import feature.expression.viewmodel.ExpressionViewModelImpl
import dagger.internal.Provider

public class TrueOrFalsePictureViewModelFactoryAlt(
  private val module: TrueOrFalsePictureModule,
  fragmentProvider: dagger.internal.Provider<TrueOrFalsePictureFragment>,
  providerProvider: ExpressionItemViewModelProvider,
) : Factory<ExpressionViewModel> {
  private val fragmentProvider: Provider<TrueOrFalsePictureFragment> = fragmentProvider

  private val providerProvider: Provider<ExpressionViewModelImpl> = providerProvider

  override fun `get`(): ExpressionViewModel {
    val fragment: TrueOrFalsePictureFragment = fragmentProvider.`get`()
    val viewModel: ExpressionViewModel = ViewModelProvider(fragment,
        ViewModelFactoryAdapter(providerProvider)).get(ExpressionViewModelImpl::class.java)
    Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
