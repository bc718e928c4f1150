/*
 * Supplies the practice-expressions screen's view model, keyed by PracticeExpressionsViewModelImpl
 * in the fragment's ViewModelStore and typed as the PracticeExpressionsViewModel interface. get()
 * resolves the fragment and hands the Impl provider, wrapped in ViewModelFactoryAdapter, to
 * ViewModelProvider. ViewModelProvider reuses a stored instance across configuration changes and
 * creates one only when none is stored.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import dagger.internal.Factory
import feature.practice.expressions.PracticeExpressionsViewModel
import feature.practice.expressions.PracticeExpressionsViewModelImpl
import dagger.internal.Provider

class PracticeExpressionsViewModelProvider : Factory<PracticeExpressionsViewModel> {
  private lateinit var fragmentProvider: Provider<PracticeExpressionsFragment>

  /**
   * Kept as a provider so the Impl is built lazily, only on the first request for this fragment's
   * store.
   */
  private lateinit var providerProvider: Provider<PracticeExpressionsViewModelImpl>

  private lateinit var module: PracticeModule

  constructor(
    fragmentProvider: Provider<PracticeExpressionsFragment>,
    providerProvider: Provider<PracticeExpressionsViewModelImpl>,
    module: PracticeModule,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
    this.module = module
  }

  public override fun `get`(): PracticeExpressionsViewModel =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideViewModel(
      module: PracticeModule,
      fragment: PracticeExpressionsFragment,
      provider: Provider<PracticeExpressionsViewModelImpl>,
    ): PracticeExpressionsViewModel {
      // The store key is the Impl class, so a lookup by the interface type would not find this
      // instance.
      val viewModel: PracticeExpressionsViewModel =
          ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
              .get(PracticeExpressionsViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
