/*
 * Supplies StoryIntroActivityViewModel to an OnboardingItemFragment from the hosting activity's
 * view model store. Every item fragment in that activity therefore shares one
 * StoryIntroActivityViewModelImpl, which outlives any single fragment. The constructor fills the
 * module and both provider fields. get() resolves the fragment and calls the static companion
 * function, which creates an instance through ViewModelFactoryAdapter only when the activity store
 * has none.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.storyintro.StoryIntroActivityViewModel
import onboarding.StoryIntroActivityViewModelImpl
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment
import dagger.internal.Factory
import dagger.internal.Provider

public class OnboardingSharedViewModelFactory : Factory<Any> {
  private lateinit var module: OnboardingItemModule

  private lateinit var fragmentProvider: Provider<OnboardingItemFragment>

  private lateinit var providerProvider: Provider<StoryIntroActivityViewModelImpl>

  constructor(
    module: OnboardingItemModule,
    fragmentProvider: Provider<OnboardingItemFragment>,
    providerProvider: Provider<StoryIntroActivityViewModelImpl>,
  ) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createOnboardingSharedViewModel(module, fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createOnboardingSharedViewModel(module: OnboardingItemModule, fragment:
        OnboardingItemFragment, provider: Provider<StoryIntroActivityViewModelImpl>):
        StoryIntroActivityViewModel {
      // requireActivity() throws IllegalStateException for a detached fragment, so get() must run
      // while the fragment is attached.
      val viewModel: StoryIntroActivityViewModel = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryAdapter(provider)).get(StoryIntroActivityViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
