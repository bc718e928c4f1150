package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserViewModelImpl
import bi.LevelChooserViewModel
import qn.Factory

class LevelChooserViewModelFactory : Factory<LevelChooserViewModel> {
  private lateinit var fragmentProvider: vn.Provider<LevelChooserFragment>

  private lateinit var providerProvider: vn.Provider<LevelChooserViewModelImpl>

  /**
   * The provider is used only if the fragment store does not already hold an instance.
   */
  override fun get(): LevelChooserViewModel {
    return provideLevelChooserViewModel(fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideLevelChooserViewModel(
      fragment: LevelChooserFragment,
      provider: vn.Provider<LevelChooserViewModelImpl>,
    ): LevelChooserViewModel {
      // Tied to the LevelChooserFragment store; it needs no module and no activity.
      val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter2(provider)).get(LevelChooserViewModelImpl::class.java)
      n0_2.l(viewModel)
      return viewModel
    }
  }
}
