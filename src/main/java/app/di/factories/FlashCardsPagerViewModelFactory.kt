/*
 * Supplies the flash-card pager view model, scoped to the parent of FlashCardFragment rather than
 * to the fragment itself. Every FlashCardFragment nested under the same parent therefore gets one
 * shared FlashCardsPagerViewModelImpl. That instance is built through the wrapped provider only
 * the first time it is requested.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModel
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

class FlashCardsPagerViewModelFactory : Factory<FlashCardsPagerViewModel> {
  private lateinit var fragmentProvider: Provider<FlashCardFragment>

  private lateinit var module: FlashCardModule

  private lateinit var providerProvider: Provider<FlashCardsPagerViewModelImpl>

  constructor(
    fragmentProvider: Provider<FlashCardFragment>,
    module: FlashCardModule,
    providerProvider: Provider<FlashCardsPagerViewModelImpl>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.module = module
    this.providerProvider = providerProvider
  }

  override fun get(): FlashCardsPagerViewModel {
    // The fragment is resolved on each call, while the view-model provider is handed on
    // unresolved.
    return provideFlashCardsPagerViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideFlashCardsPagerViewModel(
      module: FlashCardModule,
      fragment: FlashCardFragment,
      provider: Provider<FlashCardsPagerViewModelImpl>,
    ): FlashCardsPagerViewModel {
      // requireParentFragment throws IllegalStateException when the fragment is attached directly
      // to an activity, so this only works for a nested FlashCardFragment.
      val parentFragment = fragment.requireParentFragment()
      val viewModel = ViewModelProvider(parentFragment, ViewModelFactoryAdapter(provider)).get(FlashCardsPagerViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
