/*
 * Supplies FlashCardViewModel for a FlashCardFragment from that fragment's own view model store,
 * so each fragment instance keeps its own FlashCardViewModelImpl and repeated lookups return it.
 * get() resolves the fragment through its provider and defers to the static companion function.
 * The constructor fills all three lateinit fields. ViewModelFactoryAdapter, wrapping the
 * implementation provider, creates an instance only when the store lacks one.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.flashcard.FlashCardViewModel
import app.flashcard.FlashCardViewModelImpl
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import dagger.internal.Factory
import dagger.internal.Provider

public class FlashCardViewModelFactory4 : Factory<Any> {
  private lateinit var module: FlashCardModule

  private lateinit var fragmentProvider: Provider<FlashCardFragment>

  private lateinit var providerProvider: Provider<FlashCardViewModelImpl>

  constructor(
    module: FlashCardModule,
    fragmentProvider: Provider<FlashCardFragment>,
    providerProvider: Provider<FlashCardViewModelImpl>,
  ) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createFlashCardViewModel(module, fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createFlashCardViewModel(module: FlashCardModule, fragment: FlashCardFragment,
        provider: Provider<FlashCardViewModelImpl>): FlashCardViewModel {
      val viewModel: FlashCardViewModel = ViewModelProvider(fragment,
          ViewModelFactoryAdapter(provider)).get(FlashCardViewModelImpl::class.java)
      // A null view model throws NullPointerException here instead of reaching the injection site.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
