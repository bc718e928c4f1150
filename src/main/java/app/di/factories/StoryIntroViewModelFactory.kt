/*
 * Returns a StoryIntroViewModel kept in the StoryIntroFragment's own ViewModelStore, under the
 * StoryIntroViewModelImpl key. Each fragment therefore has a private instance, alongside the
 * activity-wide one from StoryIntroActivityViewModelFactory. get() resolves the fragment, and
 * createViewModel passes the uncalled provider through ViewModelFactoryAdapter.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.story_intro.StoryIntroFragment
import dagger.internal.Factory
import dagger.internal.Provider
import app.onboarding.storyintro.StoryIntroViewModel
import app.onboarding.storyintro.StoryIntroViewModelImpl

class StoryIntroViewModelFactory : Factory<StoryIntroViewModel> {
    private lateinit var module: StoryIntroModule
    private lateinit var fragmentProvider: Provider<StoryIntroFragment>
    private lateinit var providerProvider: Provider<StoryIntroViewModelImpl>

    constructor(
        module: StoryIntroModule,
        fragmentProvider: Provider<StoryIntroFragment>,
        providerProvider: Provider<StoryIntroViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * Looks the fragment up again on each call.
     */
    override fun get(): StoryIntroViewModel {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: StoryIntroModule, fragment: StoryIntroFragment, provider: Provider<StoryIntroViewModelImpl>): StoryIntroViewModel {
            val viewModelStoreOwner = fragment
            // Example: two StoryIntroFragment pages get two separate StoryIntroViewModelImpl
            // instances, while repeated calls on one page share a single instance.
            val viewModel: StoryIntroViewModel = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(StoryIntroViewModelImpl::class.java)
            // Throws NullPointerException if null.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
