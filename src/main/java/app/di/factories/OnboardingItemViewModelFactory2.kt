/*
 * Supplies OnboardingItemViewModel for one OnboardingItemFragment from that fragment's own store,
 * so each item fragment has a separate OnboardingItemViewModelImpl.
 * OnboardingSharedViewModelFactory, by contrast, reads a different class from the activity's store
 * for the same fragment type. The constructor fills the module and both provider fields. get()
 * resolves the fragment and calls the static companion function, which builds an instance through
 * ViewModelFactoryAdapter only when the fragment's store has none.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.onboardingitem.OnboardingItemViewModel
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

public class OnboardingItemViewModelFactory2 : Factory<Any> {
  private lateinit var module: OnboardingItemModule

  private lateinit var fragmentProvider: Provider<OnboardingItemFragment>

  private lateinit var providerProvider: Provider<OnboardingItemViewModelImpl>

  constructor(
    module: OnboardingItemModule,
    fragmentProvider: Provider<OnboardingItemFragment>,
    providerProvider: Provider<OnboardingItemViewModelImpl>,
  ) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createOnboardingItemViewModel(module, fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createOnboardingItemViewModel(module: OnboardingItemModule, fragment:
        OnboardingItemFragment, provider: Provider<OnboardingItemViewModelImpl>):
        OnboardingItemViewModel {
      val viewModel: OnboardingItemViewModel = ViewModelProvider(fragment,
          ViewModelFactoryAdapter(provider)).get(OnboardingItemViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
