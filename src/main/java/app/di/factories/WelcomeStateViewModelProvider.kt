/*
 * Supplies the welcome screen's own state view model, scoped to the WelcomeFragment rather than
 * its activity and typed as WelcomeViewModel. get() resolves the fragment. ViewModelProvider then
 * returns the stored WelcomeViewModelImpl or creates it through the wrapped provider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import dagger.internal.Factory
import dagger.internal.Provider
import onboarding.welcome.WelcomeViewModel
import onboarding.welcome.WelcomeViewModelImpl

class WelcomeStateViewModelProvider : Factory<WelcomeViewModel> {
  private lateinit var fragmentProvider: Provider<WelcomeFragment>

  private lateinit var providerProvider: Provider<WelcomeViewModelImpl>

  private lateinit var module: WelcomeModule

  constructor(
    fragmentProvider: Provider<WelcomeFragment>,
    providerProvider: Provider<WelcomeViewModelImpl>,
    module: WelcomeModule,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
    this.module = module
  }

  public override fun `get`(): WelcomeViewModel =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideViewModel(
      module: WelcomeModule,
      fragment: WelcomeFragment,
      provider: Provider<WelcomeViewModelImpl>,
    ): WelcomeViewModel {
      // Fragment scope means this instance is not shared with other fragments. The onboarding view
      // model, in contrast, is taken from the activity's store.
      val viewModel: WelcomeViewModel =
          ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
              .get(WelcomeViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
