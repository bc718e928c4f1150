/*
 * Supplies the update-version screen's view model, keyed by UpdateVersionViewModelImpl in the
 * UpdateVersionFragment's store and typed as UpdateVersionViewModel. get() resolves the fragment
 * and passes the Impl provider, wrapped in ViewModelFactoryAdapter, to ViewModelProvider.
 * ViewModelProvider returns the stored instance or creates one when none exists.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.updateversion.UpdateVersionViewModel
import app.updateversion.UpdateVersionViewModelImpl
import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment
import dagger.internal.Factory
import dagger.internal.Provider

class UpdateVersionViewModelProvider : Factory<UpdateVersionViewModel> {
  private lateinit var fragmentProvider: Provider<UpdateVersionFragment>

  /**
   * Used only when the fragment's store lacks an instance, so repeated get() calls on one fragment
   * share a view model.
   */
  private lateinit var providerProvider: Provider<UpdateVersionViewModelImpl>

  private lateinit var module: UpdateVersionModule

  constructor(
    fragmentProvider: Provider<UpdateVersionFragment>,
    providerProvider: Provider<UpdateVersionViewModelImpl>,
    module: UpdateVersionModule,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
    this.module = module
  }

  public override fun `get`(): UpdateVersionViewModel =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideViewModel(
      module: UpdateVersionModule,
      fragment: UpdateVersionFragment,
      provider: Provider<UpdateVersionViewModelImpl>,
    ): UpdateVersionViewModel {
      val viewModel: UpdateVersionViewModel =
          ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
              .get(UpdateVersionViewModelImpl::class.java)
      // Throws NullPointerException rather than return null.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
