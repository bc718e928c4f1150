/*
 * Supplies SalesViewModel for a SalesFragment from that fragment's own view model store, so the
 * SalesViewModelImpl lasts as long as the fragment and later lookups return it. get() resolves the
 * fragment and calls the static companion function. That function creates an instance through
 * ViewModelFactoryAdapter only when the store has none. The constructor sets all three lateinit
 * fields.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import billing.sales.impl.SalesViewModel
import billing.sales.impl.SalesViewModelImpl
import com.belriria.student.feature.billing.sales.SalesFragment
import dagger.internal.Factory
import javax.inject.Provider

public class SalesViewModelFactory : Factory<Any> {
  private lateinit var module: SalesModuleHolder

  /**
   * The fragment provider is typed as javax.inject.Provider, while the implementation provider
   * stays a dagger.internal.Provider.
   */
  private lateinit var fragmentProvider: Provider<SalesFragment>

  private lateinit var providerProvider: dagger.internal.Provider<SalesViewModelImpl>

  constructor(
    module: SalesModuleHolder,
    fragmentProvider: Provider<SalesFragment>,
    providerProvider: dagger.internal.Provider<SalesViewModelImpl>,
  ) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createSalesViewModel(module, fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createSalesViewModel(module: SalesModuleHolder, fragment: SalesFragment,
        provider: dagger.internal.Provider<SalesViewModelImpl>): SalesViewModel {
      val viewModel: SalesViewModel = ViewModelProvider(fragment,
          ViewModelFactoryAdapter(provider)).get(SalesViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
