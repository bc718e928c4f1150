/*
 * Supplies PronunciationViewModel for PronunciationFragment from that fragment's own store, keyed
 * by PronunciationViewModelImpl. PronunciationViewModelFactory2 gives the same fragment an
 * activity-scoped LessonView. This view model stays private to the fragment, while the lesson view
 * model is shared.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import app.pronunciation.PronunciationViewModel
import app.pronunciation.PronunciationViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

class PronunciationSecondaryViewModelFactory : Factory<PronunciationViewModel> {
  private lateinit var fragmentProvider: Provider<PronunciationFragment>

  private lateinit var module: PronunciationModule

  private lateinit var providerProvider: Provider<PronunciationViewModelImpl>

  constructor(
    fragmentProvider: Provider<PronunciationFragment>,
    module: PronunciationModule,
    providerProvider: Provider<PronunciationViewModelImpl>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.module = module
    this.providerProvider = providerProvider
  }

  override fun get(): PronunciationViewModel {
    // Only the fragment is resolved here; the provider runs inside ViewModelProvider, and only
    // when the fragment's store lacks an instance.
    return providePronunciationSecondaryViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun providePronunciationSecondaryViewModel(
      module: PronunciationModule,
      fragment: PronunciationFragment,
      provider: Provider<PronunciationViewModelImpl>,
    ): PronunciationViewModel {
      val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(PronunciationViewModelImpl::class.java)
      // Throws NullPointerException if the lookup returns null.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
