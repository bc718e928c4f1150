/*
 * Provides the FullScreenBlockerContract for a FullScreenBlockerActivity from a
 * FullScreenBlockerViewModel kept in that activity's ViewModelStore. get fetches the current
 * activity and delegates to the static function, which callers can also invoke directly with an
 * activity and an implementation provider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.full_screen_blocker.FullScreenBlockerActivity
import dagger.internal.Factory
import dagger.internal.Preconditions
import fullscreenblocker.FullScreenBlockerContract
import fullscreenblocker.FullScreenBlockerViewModel
import dagger.internal.Provider

class FullScreenBlockerViewModelFactory : Factory<FullScreenBlockerContract> {

    override fun get(): FullScreenBlockerContract {
        return provideFullScreenBlockerViewModel(
            activityProvider.get(),
            providerProvider
            )
    }

    companion object {

        /**
         * The provider is wrapped in ViewModelFactoryAdapter and reached only when the activity
         * has no stored FullScreenBlockerViewModel; otherwise the stored one is returned, and a
         * null result is rejected with NullPointerException.
         */
        @JvmStatic
        fun provideFullScreenBlockerViewModel(
            activity: FullScreenBlockerActivity,
            provider: Provider<FullScreenBlockerViewModel>
        ): FullScreenBlockerContract =
             Preconditions.checkNotNullFromProvides(
                 ViewModelProvider(activity, ViewModelFactoryAdapter(provider))[FullScreenBlockerViewModel::class.java]
             )
    }

    private lateinit var activityProvider: Provider<FullScreenBlockerActivity>
    private lateinit var providerProvider: Provider<FullScreenBlockerViewModel>

    constructor(
        activityProvider: Provider<FullScreenBlockerActivity>,
        providerProvider: Provider<FullScreenBlockerViewModel>,
    ) {
        this.activityProvider = activityProvider
        this.providerProvider = providerProvider
    }
}
