package app.onboarding.terms

import android.os.Bundle
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment

class WelcomeTermsResultListener(private val onContinue: WelcomeFragment.StartLoginFunction): (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        // The flag value is discarded, so any result under this key triggers onContinue.
        bundle.getBoolean("TERMS_AND_CONDITIONS_CONTINUE")
        onContinue()
    }
}
