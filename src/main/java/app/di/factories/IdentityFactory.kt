/*
 * Builds a new AuthenticatorImpl on every get() call. The sign-in options, user repository,
 * identity provider, Android ID and device name are each resolved at that moment.
 */
package app.di.factories

import app.user.repository.UserRepository
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dagger.internal.Factory
import dagger.internal.Provider
import login.AuthenticatorImpl
import login.DktIdentityProvider

class IdentityFactory(
    private val module: LanguageModule,
    private val googleSignInOptionsProvider: Provider<GoogleSignInOptions>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val dktIdentityProvider: Provider<DktIdentityProvider>,
    private val currentLanguageCodeProvider: Provider<String>,
    private val androidIdProvider: Provider<String>,
    private val deviceNameProvider: Provider<String>,
): Factory<AuthenticatorImpl> {
    override fun get(): AuthenticatorImpl {
        return AuthenticatorImpl(
            googleSignInOptionsProvider.get(),
            userRepositoryProvider.get(),
            dktIdentityProvider.get(),
            currentLanguageCodeProvider,
            androidIdProvider.get(),
            deviceNameProvider.get()
        )
    }
}
