/*
 * Returns a StoryIntroActivityViewModel for a StoryIntroFragment from the host activity's
 * ViewModelStore, under the StoryIntroActivityViewModelImpl key. StoryIntroViewModelFactory serves
 * the same fragment type from the fragment's own store, so one StoryIntroFragment holds two view
 * models: one shared at activity level and one private to the fragment.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.story_intro.StoryIntroFragment
import dagger.internal.Factory
import dagger.internal.Provider
import app.storyintro.StoryIntroActivityViewModel
import onboarding.StoryIntroActivityViewModelImpl

class StoryIntroActivityViewModelFactory : Factory<StoryIntroActivityViewModel> {
    private lateinit var module: StoryIntroModule
    private lateinit var fragmentProvider: Provider<StoryIntroFragment>
    private lateinit var providerProvider: Provider<StoryIntroActivityViewModelImpl>

    constructor(
        module: StoryIntroModule,
        fragmentProvider: Provider<StoryIntroFragment>,
        providerProvider: Provider<StoryIntroActivityViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * Fetches the fragment on each call, and the activity's store decides whether an instance is
     * reused.
     */
    override fun get(): StoryIntroActivityViewModel {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: StoryIntroModule, fragment: StoryIntroFragment, provider: Provider<StoryIntroActivityViewModelImpl>): StoryIntroActivityViewModel {
            // requireActivity throws IllegalStateException if the fragment is not attached yet.
            val viewModelStoreOwner = fragment.requireActivity()
            // Example: two StoryIntroFragment pages in one activity receive one
            // StoryIntroActivityViewModelImpl. The provider runs only for the first lookup, and
            // the instance lives until the activity is finished.
            val viewModel: StoryIntroActivityViewModel = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(StoryIntroActivityViewModelImpl::class.java)
            // Throws NullPointerException on a null result.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
