/*
 * Resolves InstitutionalUserViewModel scoped to an InstitutionalUserActivity rather than a
 * fragment. get() takes the activity from its provider and passes it, with the implementation
 * provider, to createViewModel.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.auth.InstitutionalUserSharedViewModelImpl
import app.auth.InstitutionalUserViewModel
import com.belriria.student.feature.institutional_user.InstitutionalUserActivity

class InstitutionalUserViewModelFactory: dagger.internal.Factory<InstitutionalUserViewModel> {
    private lateinit var activityProvider: javax.inject.Provider<InstitutionalUserActivity>
    private lateinit var providerProvider: dagger.internal.Provider<InstitutionalUserSharedViewModelImpl>

    /**
     * Sole constructor, which sets both lateinit fields, so get() never reads one uninitialised.
     */
    constructor(
        activityProvider: javax.inject.Provider<InstitutionalUserActivity>,
        providerProvider: dagger.internal.Provider<InstitutionalUserSharedViewModelImpl>,
    ) {
        this.activityProvider = activityProvider
        this.providerProvider = providerProvider
    }

    override fun get(): InstitutionalUserViewModel =
        createViewModel(activityProvider.get(), providerProvider)

    companion object {
        // The store belongs to the activity, so every caller passing the same activity gets one
        // shared InstitutionalUserSharedViewModelImpl. A new one is built only when the store
        // lacks it.
        @JvmStatic
        fun createViewModel(activity: InstitutionalUserActivity, provider: dagger.internal.Provider<InstitutionalUserSharedViewModelImpl>): InstitutionalUserViewModel {
            val viewModel: InstitutionalUserViewModel = ViewModelProvider(activity, ViewModelFactoryAdapter(provider)).get(InstitutionalUserSharedViewModelImpl::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
