/*
 * Static provides method that scopes the shared institutional user view model to the activity that
 * hosts the login fragment.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.auth.InstitutionalUserSharedViewModelImpl
import app.auth.InstitutionalUserViewModel
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Gives the institutional login screen the institutional user screen's view model, from the
 * activity's store, so both share the one instance.
 */
object InstitutionalLoginViewModelFactory {
    /**
     * requireActivity() throws IllegalStateException when the fragment is not attached, so this
     * must run after attach; other lookups of InstitutionalUserSharedViewModelImpl in that
     * activity get the same instance.
     */
    @JvmStatic
    fun provideInstitutionalLoginViewModel(
        module: InstitutionalLoginModule,
        fragment: InstitutionalLoginFragment,
        provider: Provider<InstitutionalUserSharedViewModelImpl>,
    ): InstitutionalUserViewModel = Preconditions.checkNotNullFromProvides(
        ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))[InstitutionalUserSharedViewModelImpl::class.java]
    )
}
