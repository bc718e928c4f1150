/*
 * Builds Google sign-in options on top of the default sign-in set, requesting email, basic profile
 * and a server auth code for the given server client ID.
 */
package app.di.factories

import dagger.internal.Preconditions
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dagger.internal.Factory

class GoogleSignInOptionsFactory(private val module: LanguageModule) : Factory<GoogleSignInOptions> {
    override fun get(): GoogleSignInOptions {
        // Each get() call builds a new options object.
        val options: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        Preconditions.checkNotNullFromProvides(options)
        return options
    }
}
