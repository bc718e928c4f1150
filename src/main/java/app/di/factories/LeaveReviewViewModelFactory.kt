/*
 * Provides the LeaveReviewViewModel for a LeaveReviewFragment from a LeaveReviewViewModelImpl held
 * in the fragment's own ViewModelStore, so the instance follows the fragment's store rather than
 * the host activity's. get fetches the fragment and passes it with the stored implementation
 * provider to the static function.
 */
package app.di.factories

import analytics.leavereview.LeaveReviewViewModel
import analytics.leavereview.LeaveReviewViewModelImpl
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LeaveReviewViewModelFactory : Factory<LeaveReviewViewModel> {

    override fun get(): LeaveReviewViewModel {
        return provideLeaveReviewViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {

        /**
         * The implementation provider is reached through ViewModelFactoryAdapter only when the
         * fragment has no stored LeaveReviewViewModelImpl; a null result is rejected with
         * NullPointerException by checkNotNullFromProvides.
         */
        @JvmStatic
        fun provideLeaveReviewViewModel(
            module: LeaveReviewModule,
            fragment: LeaveReviewFragment,
            provider: dagger.internal.Provider<LeaveReviewViewModelImpl>
        ): LeaveReviewViewModel = Preconditions.checkNotNullFromProvides(
            ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[LeaveReviewViewModelImpl::class.java]
        )
    }

    private lateinit var module: LeaveReviewModule
    private lateinit var fragmentProvider: Provider<LeaveReviewFragment>
    private lateinit var providerProvider: dagger.internal.Provider<LeaveReviewViewModelImpl>

    constructor(
        module: LeaveReviewModule,
        fragmentProvider: Provider<LeaveReviewFragment>,
        providerProvider: dagger.internal.Provider<LeaveReviewViewModelImpl>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }
}
