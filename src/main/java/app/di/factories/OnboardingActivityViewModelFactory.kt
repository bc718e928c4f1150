/*
 * Supplies OnboardingViewModel for the OnboardingActivity from the activity's own view model
 * store. Every lookup of OnboardingViewModelImpl against that activity shares one instance, which
 * survives configuration changes. get() resolves the activity through its provider and calls the
 * static companion function. That function creates an instance through ViewModelFactoryAdapter
 * only when none is stored yet.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.onboarding.OnboardingViewModel
import com.belriria.student.feature.onboarding.OnboardingActivity
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

public class OnboardingActivityViewModelFactory : Factory<Any> {
  private lateinit var activityProvider: Provider<OnboardingActivity>

  private lateinit var providerProvider: Provider<OnboardingViewModelImpl>

  constructor(
    activityProvider: Provider<OnboardingActivity>,
    providerProvider: Provider<OnboardingViewModelImpl>,
  ) {
    this.activityProvider = activityProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createOnboardingActivityViewModel(activityProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createOnboardingActivityViewModel(activity: OnboardingActivity, provider:
        Provider<OnboardingViewModelImpl>): OnboardingViewModel {
      val viewModel: OnboardingViewModel = ViewModelProvider(activity,
          ViewModelFactoryAdapter(provider)).get(OnboardingViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
