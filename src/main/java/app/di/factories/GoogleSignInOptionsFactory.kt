package app.di.factories

import androidx.appcompat.app.n0_2
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import injection.Factory

class GoogleSignInOptionsFactory(private val module: LanguageModule) : Factory<GoogleSignInOptions> {
    override fun get(): GoogleSignInOptions {
        // DEFAULT_SIGN_IN is extended with email and profile, and a server auth code is requested
        // for the given client ID.
        val options: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        n0_2.l(options)
        return options
    }
}
