/*
 * Supplies the LevelChooserViewModel for LevelChooserFragment, scoped to that fragment. get()
 * resolves the fragment and hands ViewModelProvider an adapter over the provider. A
 * LevelChooserViewModelImpl is therefore built only when the fragment's store lacks one.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserViewModelImpl
import chooser.LevelChooserViewModel
import dagger.internal.Factory

class LevelChooserViewModelFactory : Factory<LevelChooserViewModel> {
  private lateinit var fragmentProvider: dagger.internal.Provider<LevelChooserFragment>

  private lateinit var providerProvider: dagger.internal.Provider<LevelChooserViewModelImpl>

  constructor(
    fragmentProvider: dagger.internal.Provider<LevelChooserFragment>,
    providerProvider: dagger.internal.Provider<LevelChooserViewModelImpl>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun get(): LevelChooserViewModel {
    // Each call resolves the fragment again, and the view-model provider stays unresolved until
    // ViewModelProvider needs it.
    return provideLevelChooserViewModel(fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideLevelChooserViewModel(
      fragment: LevelChooserFragment,
      provider: dagger.internal.Provider<LevelChooserViewModelImpl>,
    ): LevelChooserViewModel {
      // The lookup is keyed by LevelChooserViewModelImpl, so repeated calls for one fragment share
      // one instance.
      val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(LevelChooserViewModelImpl::class.java)
      // Throws NullPointerException if the lookup yields null.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
