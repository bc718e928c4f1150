/*
 * Navigation arguments of an onboarding item screen, read back from the fragment's Bundle by
 * fromBundle.
 */
package fj

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemStep

/**
 * Arguments of an onboarding item screen, as the container and the screen before it put them:
 * the step's id under "onboardingItemId" (0, the first step, when left out) and the step itself
 * under "argument".
 */
data class OnboardingItemArgs(
    val onboardingItemId: Int,
    val argument: OnboardingItemStep,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingItemArgs {
            // The loader is set before any read, so the parcelled step unpacks with this class's loader.
            bundle.classLoader = OnboardingItemArgs::class.java.classLoader
            // The step has no default, so an absent key fails here instead of yielding a null
            // step.
            if (!bundle.containsKey("argument")) {
                throw IllegalArgumentException("Required argument \"argument\" is missing and does not have an android:defaultValue")
            }
            // The cast throws a ClassCastException when the stored value is not an
            // OnboardingItemStep.
            @Suppress("DEPRECATION")
            val argument = bundle.get("argument") as OnboardingItemStep?
                ?: throw IllegalArgumentException("Argument \"argument\" is marked as non-null but was passed a null value.")
            // getInt falls back to 0 when the key is absent and otherwise uses the stored Int as
            // it is.
            return OnboardingItemArgs(bundle.getInt("onboardingItemId", 0), argument)
        }
    }
}
