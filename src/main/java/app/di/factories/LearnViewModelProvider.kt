/*
 * Provides the learn screen view for LearnFragment, scoped to that fragment. get() resolves the
 * fragment and hands it, with the module and the implementation provider, to the static provide
 * method. That method returns the LearnViewModelImpl in the fragment's ViewModelStore, creating it
 * through the wrapped provider the first time.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dashboard.learn.LearnView
import com.belriria.student.feature.dashboard.learn.LearnFragment
import learn.LearnViewModelImpl

class LearnViewModelProvider : dagger.internal.Factory<LearnView> {
    /**
     * Set only by the constructor; each get() calls the fragment provider again instead of caching
     * the fragment.
     */
    private var fragmentProvider: javax.inject.Provider<LearnFragment>? = null
    private var module: LearnModule? = null
    private var providerProvider: dagger.internal.Provider<LearnViewModelImpl>? = null

    constructor(
        fragmentProvider: javax.inject.Provider<LearnFragment>,
        module: LearnModule,
        providerProvider: dagger.internal.Provider<LearnViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.module = module
        this.providerProvider = providerProvider
    }

    /**
     * Reads the three fields that the constructor set.
     */
    override fun get(): LearnView = provideLearnViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideLearnViewModel(
          module: LearnModule,
          fragment: LearnFragment,
          provider: dagger.internal.Provider<LearnViewModelImpl>
        ): LearnView {
            val viewModel: LearnView = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
                    .get(LearnViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
