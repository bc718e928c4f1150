/*
 * Drives the public administration sign-in and the DKT offboarding end to end under Robolectric,
 * against the backend inherited from OnboardingTest. signIn opens the launcher once, then opens a
 * Branch link whose payload carries the token as its url, accepts the terms and builds
 * InstitutionalUserActivity by hand from the intent the onboarding started. awaitStep waits on the
 * top fragment of that activity's navigation host until its first visible text matches, and the
 * tests press buttons by their label. The users repository, taken from the application's injector,
 * is read after each flow to check who is logged in.
 */
package com.belriria.student.feature.institutional_user

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.injection.AppComponentImpl
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.onboarding.OnboardingActivity
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import android.content.Intent
import app.auth.InstitutionalUserActivityArgs
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import cyrodex.CyroDexArgs
import org.junit.Assert.assertFalse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * From the public administration program's link: the e-mail login, polled until the address
 * is verified. Then the DKT offboarding, which nothing in the app opens yet: shown on the
 * institutional user screen, it logs the student out.
 */
@RunWith(RobolectricTestRunner::class)
class PublicAdministrationLoginTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication
    /**
     * Taken from the application's own injector, so it reads the same stored user the screens
     * write.
     */
    private val users = AppComponentImpl.getUserRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()

    /**
     * Granted in init, before any test builds an activity, so the permission is already held when
     * the screens start.
     */
    init {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Opens the sign-in link with [token] and accepts the program's terms on the welcome screen. */
    private fun signIn(token: String): InstitutionalUserActivity {
        // The app has been opened before: the link comes to the device's user of before any login.
        startLauncher().finish()
        // The returned activity is a second launcher, built from the link intent instead of the
        // launch intent.
        val onboarding = openLink(JSONObject().put("type", 5).put("url", token))
        onboarding.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(onboarding)
        // Only peeked inside the wait so the intent stays queued for nextStartedActivity on the
        // next line; taking it in the loop would consume it.
        idleUntil { shadowOf(onboarding).peekNextStartedActivity() != null }
        val started = shadowOf(onboarding).nextStartedActivity
        assertEquals(InstitutionalUserActivity::class.java.name, started.component!!.className)
        // Robolectric records started activities without building them, so the screen is built
        // from the recorded intent with its extras.
        return Robolectric.buildActivity(InstitutionalUserActivity::class.java, started).setup().get()
    }

    /**
     * Returns the top fragment's view once its first visible text is title; the assertion after
     * the wait reports the actual first text if they differ.
     */
    private fun InstitutionalUserActivity.awaitStep(title: String): View {
        idleUntil { current()?.view?.let { texts(it).firstOrNull() == title } == true }
        val view = current()!!.requireView()
        assertEquals(title, texts(view).first())
        return view
    }

    /**
     * The last fragment of the host's child manager is the destination shown most recently, or
     * null before the graph shows anything.
     */
    private fun InstitutionalUserActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.institutional_user_fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    @Test
    fun theLinkLogsInOnceTheEmailIsVerified() {
        val screen = signIn("pa-signin-1")
        // Asked to check before the e-mail is opened, the app still waits for it.
        tap(screen.awaitStep("Check your email"), "OK")

        // The user opens the link of the e-mail, then asks the app to check again.
        URL(backend.baseUrl() + "public-administration/verify?token=pa-signin-1").readBytes()
        // awaitStep returns at once here because the step has not changed; it is this second OK,
        // sent after the verify request, that moves on to the success step.
        tap(screen.awaitStep("Check your email"), "OK")
        tap(screen.awaitStep("Verification successful"), "Start learning")

        // The app starts again with the logged-in member, whom the launcher sends on.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val restart = shadowOf(screen).nextStartedActivity
        // The restart must target the package's launch component, the same activity the home
        // screen opens.
        assertEquals(application.packageManager.getLaunchIntentForPackage(application.packageName)!!.component, restart.component)
        // getCurrentUser is suspending, so runBlocking is needed to read it from the test thread.
        val user = runBlocking { users.getCurrentUser() }
        assertTrue(user.isPublicAdministrationMember)
        assertEquals("Olga Officer", user.fullName)
        val launcher = Robolectric.buildActivity(OnboardingActivity::class.java, restart).setup().get()
        idleUntil { launcher.current() is OnboardingItemContainerFragment }
        assertTrue(launcher.current() is OnboardingItemContainerFragment)
    }

    @Test
    fun theDktOffboardingLogsTheStudentOut() {
        // Logs in through the repository alone, skipping the UI; first() takes one emission so the
        // flow's collection ends.
        runBlocking { users.loginWithAccessToken("dkt-access-student-1", "en", "phone").first() }
        val mode = InstitutionalUserActivityMode.B2cToDktLogin(DktLoginRequirement.LOGGED_IN_ALREADY, false)
        // The mode reaches the activity as intent extras built by InstitutionalUserActivityArgs.
        val screen = Robolectric.buildActivity(InstitutionalUserActivity::class.java,
            Intent(application, InstitutionalUserActivity::class.java).putExtras(InstitutionalUserActivityArgs(mode).toBundle())).setup().get()
        (screen.supportFragmentManager.findFragmentById(R.id.institutional_user_fragment_container) as NavHostFragment)
            .navController.navigate(R.id.cyroDexFragment, CyroDexArgs("Petofi Iskola").toBundle())
        tap(screen.awaitStep("Your DKT access at Petofi Iskola has ended"), "Log out")

        // Logged out, the app starts again.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(application.packageManager.getLaunchIntentForPackage(application.packageName)!!.component,
            shadowOf(screen).nextStartedActivity.component)
        // The first value of the login state must be false once the logout has run.
        assertFalse(runBlocking { users.observeLoginState().first() })
    }

    @Test
    fun anUnknownLinkShowsTheErrorAndCanBeLeft() {
        // The backend does not know this token, so the flow must end on the failure step.
        val screen = signIn("pa-signin-unknown")
        val error = screen.awaitStep("Verification failed")
        assertTrue(texts(error).contains("Unknown public administration token"))
        tap(error, "Cancel")
        // Cancel is checked by the activity finishing, not by a new activity being started.
        idleUntil { screen.isFinishing }
    }
}
