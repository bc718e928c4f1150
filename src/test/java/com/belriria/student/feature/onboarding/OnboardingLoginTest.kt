/*
 * Checks the two buttons of the welcome screen reached through startLauncher: Continue opens the
 * terms sheet, whose own Continue stays disabled until the age consent box is ticked, and the
 * login options button opens the sheet that lists the login methods.
 */
package com.belriria.student.feature.onboarding

import android.view.View
import com.application.xeropan.R
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the welcome screen's two ways in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingLoginTest : OnboardingTest() {

    @Test
    fun startingATrialAsksForTheTermsFirst() {
        val activity = startLauncher()
        activity.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { activity.current() is TermsAndConditionsFragment }

        val terms = activity.current() as TermsAndConditionsFragment
        val continueButton = terms.requireView().findViewById<View>(R.id.continue_button)
        // Nothing is accepted yet, so the sheet cannot be left with Continue.
        assertFalse(continueButton.isEnabled)

        // The last box accepts everything at once.
        terms.requireView().findViewById<View>(R.id.age_consent).findViewById<View>(R.id.term_checkbox).performClick()
        // The wait gives the click's state change time to reach the button before the assertion.
        idleUntil { continueButton.isEnabled }
        assertTrue(continueButton.isEnabled)
    }

    @Test
    fun theLoginOptionsOpenTheSheetOfLoginMethods() {
        val activity = startLauncher()
        activity.findViewById<View>(R.id.login_options_button).performClick()
        // More than one text is required, so the sheet must list its entries and not only its
        // title before it is compared.
        idleUntil { (activity.current() as? ThirdPartyLoginFragment)?.view?.let { texts(it).size > 1 } == true }

        val sheet = activity.current() as ThirdPartyLoginFragment
        // List equality is ordered, so the order of the methods is checked as well.
        assertEquals(
            listOf("Login methods", "Continue with Facebook", "Continue with DKT", "Continue with Google", "Continue with e-mail"),
            texts(sheet.requireView()),
        )
    }
}
