/*
 * Supplies the UI mode switcher's view model scoped to its fragment, typed as
 * UiModeSwitcherViewModel. get() resolves the fragment and lets ViewModelProvider reuse or create
 * the UiModeSwitcherViewModelImpl.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.uimode.UiModeSwitcherViewModel
import app.uimode.UiModeSwitcherViewModelImpl
import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The empty primary constructor leaves the lateinit fields unset. Calling get() on such an
 * instance throws UninitializedPropertyAccessException.
 */
class UiModeSwitcherViewModelProvider() : Factory<UiModeSwitcherViewModel> {
  private lateinit var fragmentProvider: Provider<UiModeSwitcherFragment>

  private lateinit var providerProvider: dagger.internal.Provider<UiModeSwitcherViewModelImpl>

  private lateinit var module: UiModeSwitcherModule

  /**
   * Takes the module first, then the providers, and delegates to the empty constructor before
   * assigning the fields.
   */
  public constructor(
    module: UiModeSwitcherModule,
    fragmentProvider: Provider<UiModeSwitcherFragment>,
    providerProvider: dagger.internal.Provider<UiModeSwitcherViewModelImpl>,
  ) : this() {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  /**
   * Resolves the fragment on each call.
   */
  public override fun `get`(): UiModeSwitcherViewModel =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideViewModel(
      module: UiModeSwitcherModule,
      fragment: UiModeSwitcherFragment,
      provider: dagger.internal.Provider<UiModeSwitcherViewModelImpl>,
    ): UiModeSwitcherViewModel {
      val viewModel: UiModeSwitcherViewModel =
          ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
              .get(UiModeSwitcherViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
