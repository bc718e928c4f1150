/*
 * Passes each fragment result it receives on to a continue callback.
 */
package app.onboarding.terms

import android.os.Bundle

class WelcomeTermsResultListener(private val onContinue: () -> Unit): (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        bundle.getBoolean("TERMS_AND_CONDITIONS_CONTINUE")
        onContinue()
    }
}
