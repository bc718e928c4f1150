/*
 * Builds FullScreenBlockerActivity directly from an intent carrying "message" and
 * "primaryButtonLabel" extras, then reads the first fragment in its navigation host as a list of
 * texts. It then taps the labelled button and checks the store intent that Robolectric records.
 */
package com.belriria.student.feature.full_screen_blocker

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.application.xeropan.R
import com.belriria.student.feature.onboarding.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The update screen in the full-screen blocker. Nothing in the tree starts the blocker: the
 * launcher asks Google Play for an update (its stand-in finds none, OnboardingStartTest), so the
 * blocker is started here as a required update would start it, with the message and the button's
 * label as its extras.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateVersionTest : OnboardingTest() {

    @Test
    fun theUpdateScreenShowsItsMessageAndOpensTheStorePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenBlockerActivity::class.java)
            .putExtra("message", "This version is no longer supported.")
            .putExtra("primaryButtonLabel", "Update now")
        val activity = Robolectric.buildActivity(FullScreenBlockerActivity::class.java, intent).setup().get()
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.full_screen_blocker_fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.first().requireView()
        idleUntil { "Update now" in texts(screen) }
        // The exact list fixes both the content and the order: a fixed title first, then the
        // message extra, then the button label extra.
        assertEquals(listOf("Update available", "This version is no longer supported.", "Update now"), texts(screen))

        tap(screen, "Update now")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The button starts an ACTION_VIEW intent with a market details URI for the app's package
        // id. Robolectric records the intent instead of opening a store.
        assertEquals(Uri.parse("market://details?id=com.application.xeropan"), store.data)
    }
}
