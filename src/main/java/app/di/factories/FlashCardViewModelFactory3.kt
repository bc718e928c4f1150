/*
 * Supplies ExpressionViewModel for FlashCardFragment, scoped to that fragment's own view-model
 * store.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import dagger.internal.Factory
import feature.expression.viewmodel.ExpressionViewModel
import feature.expression.viewmodel.ExpressionViewModelImpl
import dagger.internal.Provider

class FlashCardViewModelFactory3(
  private val module: FlashCardModule,
  private val fragmentProvider: Provider<FlashCardFragment>,
  private val providerProvider: Provider<ExpressionViewModelImpl>,
) : Factory<ExpressionViewModel> {
  override fun get(): ExpressionViewModel {
    val fragment = fragmentProvider.get()
    val provider = providerProvider
    // ViewModelProvider reuses the ExpressionViewModelImpl already stored for this fragment and
    // calls the provider only on a miss, so repeated get() calls on one fragment return the same
    // instance.
    val viewModel: ExpressionViewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(ExpressionViewModelImpl::class.java)
    // Throws NullPointerException if the lookup yields null.
    Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
