package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dashboard.learn.LearnViewModel
import app.dashboard.learn.LearnView
import com.belriria.student.feature.dashboard.learn.LearnFragment

class LearnViewModelProvider : qn.b_2<LearnView> {
    private var fragmentProvider: vn.a_2<LearnFragment>? = null
    private var module: LearnModule? = null
    private var providerProvider: vn.a_2<LearnViewModel>? = null

    /**
     * Requires all three fields to be set; otherwise a NullPointerException is thrown.
     */
    override fun get(): LearnView = provideLearnViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideLearnViewModel(
          module: LearnModule,
          fragment: LearnFragment,
          provider: vn.a_2<LearnViewModel>
        ): LearnView {
            // Scoped to the fragment, so the instance survives configuration changes but not the
            // fragment's removal.
            val viewModel: LearnView = ViewModelProvider(fragment, FragmentViewModelFactory(provider))
                    .get(LearnViewModel::class.java)
            androidx.appcompat.app.n0_2.l(viewModel)
            return viewModel
        }
    }
}
