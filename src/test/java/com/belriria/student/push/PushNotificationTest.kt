/*
 * Drives the push service as FCM would, building a new service for every call, inside the
 * onboarding flow that OnboardingTest provides. The token test grants POST_NOTIFICATIONS, hands
 * over one token before and one after the trial user logs in through the terms screen, and expects
 * only the second at the backend. The message test posts two messages, one before and one after
 * the grant, and their notification_id becomes the notification's id in the shadow
 * NotificationManager.
 */
package com.belriria.student.push

import android.Manifest
import android.app.NotificationManager
import android.view.View
import com.application.xeropan.R
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Firebase Cloud Messaging hands the push service a new token or a message, as it would on a
 * device (Google's servers cannot be reached here).
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication()

    /**
     * buildService(...).create() runs onCreate on a new instance each time, so no field of one
     * instance carries over to the next call.
     */
    private fun service() = Robolectric.buildService(PushNotificationService::class.java).create().get()

    private fun message(id: String) = RemoteMessage.Builder("1234@fcm.googleapis.com")
        .addData("notification_id", id).addData("notification_type", "1")
        .addData("subject", "Keep your streak").addData("message", "Five minutes today keep it going.")
        .build()

    @Test
    fun aNewTokenIsRegisteredOnlyOnceTheUserIsLoggedIn() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = startLauncher()
        // Before any login the token is not sent.
        service().onNewToken("token-before-login")

        activity.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(activity)
        // The consents are stored with the user, then the trial user, logged in, goes on to the
        // onboarding's items.
        idleUntil { activity.current() !is TermsAndConditionsFragment }
        idleUntil { activity.current() is OnboardingItemContainerFragment }
        service().onNewToken("token-after-login")

        idleUntil { backend.pushTokenOfDevice("0123456789abcdef") != null }
        assertEquals("token-after-login", backend.pushTokenOfDevice("0123456789abcdef"))
        // One request in all: the token given before login started no request of its own, and only
        // the later one reached /user/device.
        assertEquals(1, backend.requestCount("/user/device"))
    }

    @Test
    fun aMessageShowsInTheTrayOnlyWithTheNotificationPermission() {
        val tray = shadowOf(application.getSystemService(NotificationManager::class.java))
        service().onMessageReceived(message("7"))
        assertEquals(0, tray.size())

        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service().onMessageReceived(message("8"))
        // The message that came while the permission was missing is not posted after the grant, so
        // only id 8 is in the tray.
        assertNull(tray.getNotification(7))
        val shown = shadowOf(tray.getNotification(8))
        assertEquals("Keep your streak", shown.contentTitle)
        assertEquals("Five minutes today keep it going.", shown.contentText)
    }
}
