/*
 * Supplies FlashCardsPagerViewModel for a FlashCardsPagerFragment from that fragment's own view
 * model store. The pager's FlashCardsPagerViewModelImpl therefore lives as long as the fragment,
 * and later lookups against it return the same instance. The module argument is an empty
 * FlashCardsPagerModuleHolder, and the single constructor sets all three lateinit fields before
 * get() can run. get() resolves the fragment and calls the static companion function, which
 * creates an instance through ViewModelFactoryAdapter only when none is stored yet.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModel
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

public class FlashCardsPagerViewModelFactory2 : Factory<Any> {
  private lateinit var module: FlashCardsPagerModuleHolder

  private lateinit var fragmentProvider: Provider<FlashCardsPagerFragment>

  private lateinit var providerProvider: Provider<FlashCardsPagerViewModelImpl>

  constructor(
    module: FlashCardsPagerModuleHolder,
    fragmentProvider: Provider<FlashCardsPagerFragment>,
    providerProvider: Provider<FlashCardsPagerViewModelImpl>,
  ) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createFlashCardsPagerViewModel(module, fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createFlashCardsPagerViewModel(module: FlashCardsPagerModuleHolder, fragment:
        FlashCardsPagerFragment, provider: Provider<FlashCardsPagerViewModelImpl>):
        FlashCardsPagerViewModel {
      val viewModel: FlashCardsPagerViewModel = ViewModelProvider(fragment,
          ViewModelFactoryAdapter(provider)).get(FlashCardsPagerViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
