/*
 * Provides the user progress summary view model scoped to the summary fragment. It takes no
 * module, and its fragment comes through a dagger.internal.Provider; get() fetches that fragment
 * and delegates to the static method.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import dagger.internal.Preconditions
import dashboard.userprogress.UserProgressSummaryViewModel
import dashboard.userprogress.UserProgressSummaryViewModelImpl

/**
 * Dagger factory
 */
class UserProgressSummaryViewModelFactory(

    private val fragmentProvider: dagger.internal.Provider<UserProgressSummaryFragment>,
    private val providerProvider: dagger.internal.Provider<UserProgressSummaryViewModelImpl>
) :
    dagger.internal.Factory<UserProgressSummaryViewModel> {
    override fun get(): UserProgressSummaryViewModel =
        provideUserProgressSummaryViewModel(fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun provideUserProgressSummaryViewModel(
            fragment: UserProgressSummaryFragment,
            provider: dagger.internal.Provider<UserProgressSummaryViewModelImpl>
        ): UserProgressSummaryViewModel {
            // Looked up by UserProgressSummaryViewModelImpl in the fragment's store and returned
            // as UserProgressSummaryViewModel; the provider-backed adapter is consulted only on
            // the first request for each fragment.
            val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[UserProgressSummaryViewModelImpl::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
