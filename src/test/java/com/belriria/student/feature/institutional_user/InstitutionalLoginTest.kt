/*
 * Tests the institutional login flows. Either the launcher's kreta_button or a type-4 link sends
 * the browser to the backend's DKT sign-in. The app then logs the student in, asks to change
 * profile, or refuses. The profile change runs on InstitutionalUserActivity, whose steps are
 * recognised by the first text of the last fragment in its navigation host. awaitStep waits for a
 * given title and returns that step's view for tap. changeToDktProfile feeds refusedCancel, so
 * each test starts from the step it needs, and the user repository shows who, if anyone, is logged
 * in.
 */
package com.belriria.student.feature.institutional_user

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.injection.AppComponentImpl
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belriria.student.model.user.AuthenticationProvider
import org.json.JSONObject
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the launcher: the DKT login through the DKT identity provider (the stand-in backend,
 * over HTTPS as AppAuth asks), the change from a B2C profile to the DKT one and the cancel of its
 * subscription.
 */
@RunWith(RobolectricTestRunner::class)
class InstitutionalLoginTest : OnboardingTest(secure = true) {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication
    private val users = AppComponentImpl.getUserRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()

    init {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        installBrowser()
    }

    @Test
    fun theKretaButtonLogsTheStudentInWithDkt() {
        val activity = startLauncher()
        activity.findViewById<View>(R.id.kreta_button).performClick()
        // The form body is the username and password posted at the sign-in. The 302 shows the
        // sign-in redirected back to the app.
        assertEquals(302, signInAtDkt(activity, "username=dani.diak&password=dkt-5001-pass"))
        // The login is treated as finished once the launcher reaches the onboarding item
        // container.
        idleUntil { activity.current() is OnboardingItemContainerFragment }

        val user = runBlocking { users.getCurrentUser() }
        assertTrue(user.isDktMember)
        assertEquals("Dani Diak", user.fullName)
    }

    /**
     * A B2C Pro user (Anna, logged in with Google) opens the DKT portal's link of the student
     * [username]: the DKT login asks to change to the DKT profile on the institutional user screen.
     */
    private fun changeToDktProfile(username: String): InstitutionalUserActivity {
        // A Google login with updateKey true puts a B2C user in place before the link arrives. The
        // DKT login then finds a different profile and asks to change.
        runBlocking {
            users.login(
                automatic = false, providerToken = "google-token-anna", provider = AuthenticationProvider.GOOGLE,
                androidId = "device-anna-phone", currentLanguageCode = "en", updateKey = true, hasPlacementTest = false,
                hasSubscription = false, premium = false, email = null,
            ).first()
        }
        // The token expires ten minutes (600,000 ms) after now.
        val idToken = backend.dktIdToken(username, System.currentTimeMillis() + 600_000)
        val onboarding = openLink(JSONObject().put("type", 4).put("idp_id_token", idToken))
        assertEquals(302, signInAtDkt(onboarding))
        idleUntil { shadowOf(onboarding).peekNextStartedActivity() != null }
        val started = shadowOf(onboarding).nextStartedActivity
        // The onboarding must hand over to InstitutionalUserActivity. Its recorded intent is then
        // built into a real activity so the steps can run.
        assertEquals(InstitutionalUserActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(InstitutionalUserActivity::class.java, started).setup().get()
    }

    private fun InstitutionalUserActivity.awaitStep(title: String): View {
        // A step counts as shown only when the last fragment has a view whose first text equals
        // the title. The trailing == true turns a missing fragment or view into false, so polling
        // continues.
        idleUntil { current()?.view?.let { texts(it).firstOrNull() == title } == true }
        val view = current()!!.requireView()
        assertEquals(title, texts(view).first())
        return view
    }

    /**
     * lastOrNull gives the fragment navigated to most recently, or null while the host holds none.
     */
    private fun InstitutionalUserActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.institutional_user_fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    @Test
    fun aProUserChangingToTheDktProfileCancelsTheSubscription() {
        val screen = changeToDktProfile("vera.varga")
        // The four steps are walked in order. Each tap targets only the view that awaitStep
        // confirmed, so a step shown out of order fails the wait.
        tap(screen.awaitStep("Log in with DKT?"), "Continue with DKT")
        tap(screen.awaitStep("Successful DKT login"), "Continue")
        tap(screen.awaitStep("Cancel your subscription?"), "Cancel subscription")
        tap(screen.awaitStep("Subscription cancelled"), "OK")

        // The onboarding goes on with the DKT redirect.
        idleUntil { screen.isFinishing }
        // getBooleanExtra defaults to false, so a finish that starts the next activity without the
        // DKT_REDIRECT_RESUMED extra fails this check.
        assertTrue(shadowOf(screen).nextStartedActivity.getBooleanExtra("DKT_REDIRECT_RESUMED", false))
    }

    /** Goes from the change of profile to the cancel of the subscription, which the server refuses. */
    private fun refusedCancel(username: String): InstitutionalUserActivity {
        val screen = changeToDktProfile(username)
        tap(screen.awaitStep("Log in with DKT?"), "Continue with DKT")
        tap(screen.awaitStep("Successful DKT login"), "Continue")
        tap(screen.awaitStep("Cancel your subscription?"), "Cancel subscription")
        // After the refused cancel, Try again starts an activity for result, which the wait below
        // detects and the callers then inspect.
        tap(screen.awaitStep("Couldn't cancel subscription"), "Try again")
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        return screen
    }

    @Test
    fun aSubscriptionBoughtInTheAppStoreLeadsToTheIosFaqAndAfterItToTheSuccess() {
        val screen = refusedCancel("ilona.ios")
        val faq = shadowOf(screen).nextStartedActivityForResult
        // For this account, the page opened for result is the iOS FAQ address taken from the
        // string resources.
        assertEquals(application.getString(R.string.dkt_cancel_subscription_faq_ios_url), faq.intent.dataString)

        // Back from the FAQ, the user is told the DKT login is done and can read it again.
        shadowOf(screen).receiveResult(faq.intent, Activity.RESULT_CANCELED, null)
        tap(screen.awaitStep("Successful DKT login"), "OK")
        idleUntil { screen.isFinishing }
    }

    @Test
    fun noSubscriptionToCancelLeadsToTheGenericFaq() {
        val screen = refusedCancel("dani.diak")
        // The same refused cancel for an account without a store subscription opens the generic
        // FAQ address.
        assertEquals(application.getString(R.string.dkt_cancel_subscription_faq_url), shadowOf(screen).nextStartedActivityForResult.intent.dataString)
    }

    @Test
    fun aParentAccountIsRefused() {
        val activity = startLauncher()
        activity.findViewById<View>(R.id.kreta_button).performClick()
        // The status is not checked here because this account's refusal appears as a dialog.
        signInAtDkt(activity, "username=peter.szulo&password=dkt-9001-pass")
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains(application.getString(R.string.error_dkt_parent_login_description)))
        // The current-user id stays 0, so the refused parent account was never logged in.
        assertEquals(0L, runBlocking { users.getCurrentUser() }.id)
    }

    /** Vera's level fails to load once: the Learn tab shows the error, whose Retry asks again and shows her level's lessons. */
    @Test
    fun aDktStudentsLevelThatFailsToLoadShowsTheErrorWhoseRetryShowsHerLessons() {
        // Only AlertDialogs among all shown dialogs are counted, so the one-error checks ignore
        // dialogs of other kinds.
        fun errorDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        // The backend fails only the next request to this level path. The Retry that follows
        // therefore gets a normal answer.
        backend.failNext("/content/levels/2")
        val activity = startLauncher()
        activity.findViewById<View>(R.id.kreta_button).performClick()
        assertEquals(302, signInAtDkt(activity, "username=vera.varga&password=dkt-5002-pass"))
        val learn = dashboardStartedBy(activity).learnTab()
        idleUntil { errorDialogs().any { it.isShowing } }
        // Exactly one error dialog shows, so the failed load reported its error only once.
        assertEquals(1, errorDialogs().size)

        // The positive button is the dialog's Retry. Clicking it asks for the level again, and the
        // lessons below must then appear unlocked.
        errorDialogs().single().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        learn.awaitLesson("Hello!", locked = false)
        learn.awaitLesson("To be", locked = false)
        // The count is still 1 after the retry, so the second load opened no new error dialog.
        assertEquals(1, errorDialogs().size)
    }
}
