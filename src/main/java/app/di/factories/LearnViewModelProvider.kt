package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dashboard.learn.LearnViewModel
import app.dashboard.learn.LearnView
import com.belriria.student.feature.dashboard.learn.LearnFragment

class LearnViewModelProvider : dagger.internal.Factory<LearnView> {
    private var fragmentProvider: javax.inject.Provider<LearnFragment>? = null
    private var module: LearnModule? = null
    private var providerProvider: javax.inject.Provider<LearnViewModel>? = null

    /**
     * Requires all three fields to be set; otherwise a NullPointerException is thrown.
     */
    override fun get(): LearnView = provideLearnViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideLearnViewModel(
          module: LearnModule,
          fragment: LearnFragment,
          provider: javax.inject.Provider<LearnViewModel>
        ): LearnView {
            // Scoped to the fragment, so the instance survives configuration changes but not the
            // fragment's removal.
            val viewModel: LearnView = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
                    .get(LearnViewModel::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
