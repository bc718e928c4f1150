/*
 * Supplies the debug screen view model to DebugActivity. get() hands the activity and the
 * implementation provider to the static provide method. That method reuses the DebugViewModelImpl
 * stored in the activity's ViewModelStore across configuration changes, and only asks the provider
 * for a new one when none exists.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.debug.DebugActivity
import debug.DebugViewModel
import debug.DebugViewModelImpl

class DebugViewModelProvider : dagger.internal.Factory<DebugViewModel> {
    private var activityProvider: javax.inject.Provider<DebugActivity>? = null
    private var providerProvider: dagger.internal.Provider<DebugViewModelImpl>? = null

    constructor(
        activityProvider: javax.inject.Provider<DebugActivity>,
        providerProvider: dagger.internal.Provider<DebugViewModelImpl>,
    ) {
        this.activityProvider = activityProvider
        this.providerProvider = providerProvider
    }

    /**
     * Reads both fields that the constructor set.
     */
    override fun get(): DebugViewModel = provideDebugViewModel(activityProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideDebugViewModel(
          activity: DebugActivity,
          provider: dagger.internal.Provider<DebugViewModelImpl>
        ): DebugViewModel {
            // The activity itself is the store owner here, so there is no fragment to resolve
            // first.
            val viewModel: DebugViewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider))
                    .get(DebugViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
