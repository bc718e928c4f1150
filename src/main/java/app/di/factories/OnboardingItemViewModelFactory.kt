/*
 * Supplies StoryIntroActivityViewModel for OnboardingItemContainerFragment, taken from the hosting
 * activity's view-model store under the StoryIntroActivityViewModelImpl key. Every fragment in
 * that activity that looks up the same key shares one instance. That instance is not cleared when
 * a single fragment is replaced.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment
import app.storyintro.StoryIntroActivityViewModel
import onboarding.StoryIntroActivityViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

class OnboardingItemViewModelFactory : Factory<StoryIntroActivityViewModel> {
  private lateinit var fragmentProvider: Provider<OnboardingItemContainerFragment>

  private lateinit var module: ModuleHolder

  private lateinit var providerProvider: Provider<StoryIntroActivityViewModelImpl>

  constructor(
    fragmentProvider: Provider<OnboardingItemContainerFragment>,
    module: ModuleHolder,
    providerProvider: Provider<StoryIntroActivityViewModelImpl>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.module = module
    this.providerProvider = providerProvider
  }

  override fun get(): StoryIntroActivityViewModel {
    // Resolves the fragment on each call and passes the view-model provider on unresolved.
    return provideOnboardingItemViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideOnboardingItemViewModel(
      module: ModuleHolder,
      fragment: OnboardingItemContainerFragment,
      provider: Provider<StoryIntroActivityViewModelImpl>,
    ): StoryIntroActivityViewModel {
      // requireActivity throws IllegalStateException when the fragment is not attached, so this
      // must run after attachment.
      val activity = fragment.requireActivity()
      // The provider builds a new StoryIntroActivityViewModelImpl only when the activity store
      // holds none.
      val viewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider)).get(StoryIntroActivityViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
