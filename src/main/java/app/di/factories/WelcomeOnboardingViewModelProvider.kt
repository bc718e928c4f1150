/*
 * Gives the welcome fragment the onboarding view model held by its host activity, typed as
 * OnboardingViewModel. The activity's store keys it by OnboardingViewModelImpl. Every fragment of
 * that activity requesting that class therefore shares one instance, which outlives the welcome
 * fragment.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import dagger.internal.Factory
import dagger.internal.Provider
import app.onboarding.OnboardingViewModel

class WelcomeOnboardingViewModelProvider : Factory<OnboardingViewModel> {
  private lateinit var fragmentProvider: Provider<WelcomeFragment>

  /**
   * Invoked only when the activity's store holds no OnboardingViewModelImpl yet.
   */
  private lateinit var providerProvider: Provider<OnboardingViewModelImpl>

  private lateinit var module: WelcomeModule

  constructor(
    fragmentProvider: Provider<WelcomeFragment>,
    providerProvider: Provider<OnboardingViewModelImpl>,
    module: WelcomeModule,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
    this.module = module
  }

  public override fun `get`(): OnboardingViewModel =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    @JvmStatic
    public fun provideViewModel(
      module: WelcomeModule,
      fragment: WelcomeFragment,
      provider: Provider<OnboardingViewModelImpl>,
    ): OnboardingViewModel {
      // requireActivity() throws IllegalStateException if the fragment is not attached.
      val viewModel: OnboardingViewModel =
          ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))
              .get(OnboardingViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
