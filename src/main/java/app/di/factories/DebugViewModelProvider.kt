package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.debug.DebugActivity
import debug.DebugViewModel
import debug.DebugViewModelImpl

class DebugViewModelProvider : qn.b_2<DebugViewModel> {
    private var activityProvider: vn.a_2<DebugActivity>? = null
    private var providerProvider: vn.a_2<DebugViewModelImpl>? = null

    /**
     * Both fields must be set before get() is called, or it throws a NullPointerException.
     */
    override fun get(): DebugViewModel = provideDebugViewModel(activityProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideDebugViewModel(
          activity: DebugActivity,
          provider: vn.a_2<DebugViewModelImpl>
        ): DebugViewModel {
            // Scoped to DebugActivity, so all its fragments share one DebugViewModelImpl until the
            // activity finishes.
            val viewModel: DebugViewModel = ViewModelProvider(activity, ActivityViewModelFactory(provider))
                    .get(DebugViewModelImpl::class.java)
            androidx.appcompat.app.n0_2.l(viewModel)
            return viewModel
        }
    }
}
