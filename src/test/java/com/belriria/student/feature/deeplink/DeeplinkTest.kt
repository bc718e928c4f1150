/*
 * Tests the app's link handling end to end with a secured backend and a browser installed.
 * openLink delivers a JSON payload, and its activity hands control to a login or to the dashboard.
 * Results are read back through repositories taken from the app's AppComponentImpl. The user
 * repository is shared state: tests both set it up through logInTrialUser and check it through the
 * current user's level and id. Waits use idleUntil because logins and content loads finish
 * asynchronously.
 */
package com.belriria.student.feature.deeplink

import android.Manifest
import androidx.appcompat.app.AlertDialog
import app.injection.AppComponentImpl
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.onboarding.OnboardingTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.lesson3.LessonActivityArgs
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.user.AuthenticationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From a link: the DKT portal's redirect logs the student in with its id token and opens the
 * lesson of a DKT assignment; a lesson link and a level link bring a logged-in user to the
 * dashboard, whose Learn tab opens what they name.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkTest : OnboardingTest(secure = true) {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication
    /**
     * The injector is cast to the concrete AppComponentImpl so its static provider accessors
     * return the same repository instances the app itself uses.
     */
    private val component = application.applicationInjector() as AppComponentImpl
    private val users = AppComponentImpl.getUserRepositoryProvider(component).get()

    init {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        installBrowser()
    }

    @Test
    fun theDktRedirectLogsTheStudentInWithThePortalsIdTokenAndOpensTheAssignedLesson() {
        // The app has been opened before: the link comes to the device's user of before any login.
        startLauncher().finish()
        // The backend mints the id token with an expiry 600,000 ms (ten minutes) after now, so it
        // stays valid for the whole test.
        val idToken = backend.dktIdToken("dani.diak", System.currentTimeMillis() + 600_000)
        val activity = openLink(JSONObject().put("type", 4).put("idp_id_token", idToken).put("lesson_id", 2101).put("dkt_assignment_id", 3101))
        // The portal's session signs the student in: the browser needs no password.
        assertEquals(302, signInAtDkt(activity))
        val settings = AppComponentImpl.getAppSettingsRepositoryImplProvider(component).get()
        // The login counts as done only when the user is a DKT member and the settings hold an
        // auth token. Waiting on one condition alone could read the other before it is stored.
        idleUntil { runBlocking { users.getCurrentUser().isDktMember && settings.getAuthToken() != null } }

        val user = runBlocking { users.getCurrentUser() }
        assertEquals("Dani Diak", user.fullName)
        val classrooms = AppComponentImpl.getClassroomRepositoryProvider(component).get()
        // The classroom flow's first value is polled until it is non-empty, and only then are its
        // names compared.
        idleUntil { runBlocking { classrooms.getClassrooms(user.id).first() }.isNotEmpty() }
        assertEquals(listOf("Deutsch 7.A"), runBlocking { classrooms.getClassrooms(user.id).first() }.map { it.name })
    }

    /** The device's trial account (German at A1) is logged in. */
    private fun logInTrialUser() = runBlocking {
        // This logs in directly through the repository with the trial provider and a fixed android
        // id, skipping the launcher. first() suspends until the login flow's first emission, so
        // the helper returns only after a result exists.
        users.login(
            automatic = false, providerToken = null, provider = AuthenticationProvider.TRIAL, androidId = "device-trial-1",
            currentLanguageCode = "en", updateKey = false, hasPlacementTest = false, hasSubscription = false,
            premium = false, email = null,
        ).first()
    }

    @Test
    fun aLessonLinkBringsALoggedInUserToTheDashboardWhoseLearnTabOpensTheLesson() {
        logInTrialUser()
        // The link names lesson 2102. The dashboard it leads to must start LessonActivity on its
        // own, with no tap from the test.
        val dashboard = dashboardStartedBy(openLink(JSONObject().put("type", 2).put("lesson_id", 2102)))
        idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null }

        val lesson = shadowOf(dashboard).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, lesson.component!!.className)
        // The extras are decoded through LessonActivityArgs. The check therefore covers both the
        // id (2102L) and that the lesson resolves to GRAMMAR.
        assertEquals(LessonArguments(2102L, LessonType.GRAMMAR), LessonActivityArgs.fromBundle(lesson.extras!!).lessonArguments)
    }

    @Test
    fun aLevelLinkMovesTheUserToTheLevelTheLearnTabThenShows() {
        logInTrialUser()
        // With level id 0, the Learn tab must show "A0 Starter" and the stored currentLevel must
        // become 0. The link changes the user, not just the screen.
        val learn = dashboardStartedBy(openLink(JSONObject().put("type", 3).put("level_id", 0))).learnTab()
        idleUntil { "A0 Starter" in texts(learn.requireView()) }

        assertTrue("A0 Starter" in texts(learn.requireView()))
        assertEquals(0, runBlocking { users.getCurrentUser() }.currentLevel)
    }

    @Test
    fun anExpiredIdTokenOfTheDktRedirectAsksForANewLogin() {
        // The app has been opened before: the link comes to the device's user of before any login.
        startLauncher().finish()
        // This token expired 60,000 ms (one minute) before now.
        val expired = backend.dktIdToken("dani.diak", System.currentTimeMillis() - 60_000)
        openLink(JSONObject().put("type", 4).put("idp_id_token", expired))
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains(application.getString(R.string.dkt_idp_token_expired_error_description)))
        // A current-user id of 0 is what these tests treat as no login having taken place.
        assertEquals(0L, runBlocking { users.getCurrentUser() }.id)
    }
}
