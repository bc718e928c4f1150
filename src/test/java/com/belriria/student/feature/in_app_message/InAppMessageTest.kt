/*
 * Checks the in-app message sheet that the dashboard's navigation host shows over the Learn tab.
 * Each test waits for an InAppMessageFragment with a view, reads its texts, then acts on it. The
 * first test taps a button and checks the started page, the backend's read request count and the
 * notification repository. The second test holds the backend's answer and switches tabs, so the
 * message arrives while Practice is shown. trialDashboard is overridden so every dashboard here is
 * built with notifications already allowed.
 */
package com.belriria.student.feature.in_app_message

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.injection.AppComponentImpl
import client.actions.ActionScope
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.feature.web_view.WebViewActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The dashboard's unread in-app messages are listed as the Learn tab shows; the first one
 * opens over it, and a tap on a button marks it read and does what the button says.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessageTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication

    /** The dashboard of the device's trial account, which finished its onboarding; notifications allowed. */
    override fun trialDashboard(): DashboardActivity {
        // The grant is made before the parent builds the dashboard, so it is in place when the
        // dashboard starts.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return super.trialDashboard()
    }

    @Test
    fun theNewsMessageOpensOverTheLearnTabAndReadingItMarksItRead() {
        val dashboard = trialDashboard()

        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The sheet is a child of the navigation host. Requiring a non-null view waits until it
        // has been created, not just added, so requireView below cannot throw.
        idleUntil { host.childFragmentManager.fragments.any { it is InAppMessageFragment && it.view != null } }
        val message = host.childFragmentManager.fragments.first { it is InAppMessageFragment }.requireView()
        idleUntil { "Read more" in texts(message) }
        assertEquals(
            listOf("New lessons are here", "Ten new everyday conversations are waiting for you.", "Later", "Read more"),
            texts(message),
        )

        tap(message, "Read more")
        // Two things must both happen: the web page starts, and the backend receives exactly one
        // read request for message 501. A count of two would fail the wait.
        idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null && backend.requestCount("/notifications/501/read") == 1 }
        val page = shadowOf(dashboard).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://example.com/news", page.getStringExtra("url"))
        // The sheet closes; read, the message is no longer listed.
        idleUntil { host.childFragmentManager.fragments.none { it is InAppMessageFragment } }
        val notifications = AppComponentImpl.getNotificationRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()
        // Message 501 must be absent from the repository's dashboard-scope list. Marking it read
        // therefore changed the stored list, not only the screen.
        assertTrue(runBlocking { notifications.getNotifications(ActionScope.DASHBOARD).first() }.none { it.id == 501L })
    }

    @Test
    fun aMessageArrivingAfterTheUserMovedToPracticeShowsWhenTheLearnTabShowsAgain() {
        // The Learn tab lists the messages as it shows; their answer reaches the main thread just
        // before the user's move to Practice.
        val answer = backend.hold("/notifications")
        val dashboard = trialDashboard()
        answer.countDown()
        // The 500 ms real-time sleep lets the released answer come back while the main looper is
        // not idled.
        Thread.sleep(500)
        val bottomNav = dashboard.findViewById<BottomNavigationView>(R.id.bottom_nav)
        bottomNav.selectedItemId = R.id.practiceFragment
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        idleUntil { host.childFragmentManager.primaryNavigationFragment is PracticeFragment }
        // While Practice shows, the message that has arrived must not open.
        assertTrue(host.childFragmentManager.fragments.none { it is InAppMessageFragment })

        bottomNav.selectedItemId = R.id.learnFragment
        // Back on the Learn tab, the message that arrived earlier must now open without a new
        // request from the test.
        idleUntil { host.childFragmentManager.fragments.any { it is InAppMessageFragment && it.view != null } }
        assertTrue("New lessons are here" in texts(host.childFragmentManager.fragments.first { it is InAppMessageFragment }.requireView()))
    }
}
