/*
 * Holds the steps that every onboarding test builds on. These start the launcher from a launch or
 * link intent and wait out the splash, answer the external sign-in screens the app starts for a
 * result, and find, read and tap views by their visible text. Each subclass instance starts its
 * own backend when it is constructed and stops it after every test. Screens are reached through
 * the navigation hosts: current gives the onboarding graph's top fragment, dashboardStartedBy
 * builds the dashboard from the launcher's started intent, and learnTab takes that dashboard's
 * first fragment. texts, find and tap all skip views that are not VISIBLE, so a text under a
 * hidden parent can neither be awaited nor tapped.
 */
package com.belriria.student.feature.onboarding

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.Signature
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.levelcontent.LearnItemModel
import com.application.xeropan.R
import com.belriria.student.AppTest
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import databinding.LevelIconBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import io.branch.referral.Branch

/**
 * Base of the tests that go through the onboarding from the launcher, against the stand-in backend
 * (over HTTPS when [secure]).
 */
abstract class OnboardingTest(secure: Boolean = false) : AppTest() {

    /**
     * Started at construction with the secure flag, so every test instance has a backend of its
     * own.
     */
    val backend = startBackend(secure)

    @After
    fun stopBackend() = backend.stop()

    /** Starts the launcher as the system does and waits for the splash to go. */
    fun startLauncher(): OnboardingActivity {
        val application = RuntimeEnvironment.getApplication()
        // The package's launch intent, the one the home screen starts the app with.
        return startLauncher(application.packageManager.getLaunchIntentForPackage(application.packageName)!!)
    }

    /**
     * Opens a Branch link whose data is [payload]. Branch's server cannot be had here: the link
     * comes with its data in the intent, as Chrome hands it to Branch's instant deep linking (on
     * for this), and Branch hands it to the app as it would the server's answer.
     */
    fun openLink(payload: JSONObject): OnboardingActivity =
        Branch.disableInstantDeepLinking(false).let { startLauncher(Intent(Intent.ACTION_VIEW, Uri.parse("https://belriria.app.link/test"))
            .setClass(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java)
            .putExtra("branch_data", payload.toString())) }

    /**
     * Every start waits for the splash to be gone, so callers get a launcher that already shows
     * its first screen.
     */
    private fun startLauncher(launch: Intent): OnboardingActivity {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        idleUntil { activity.binding.splash.visibility == View.GONE }
        return activity
    }

    /** A browser on the device, which AppAuth opens the DKT sign-in page in. */
    fun installBrowser() {
        val application = RuntimeEnvironment.getApplication()
        // Registered with a VIEW filter for http and https in the browsable and default
        // categories, so web intents resolve to this component.
        val browser = ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")
        val packages = shadowOf(application.packageManager)
        packages.addActivityIfNotPresent(browser)
        @Suppress("DEPRECATION")
        packages.getInternalMutablePackageInfo(browser.packageName).signatures = arrayOf(Signature("0102"))
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * Plays the browser of the DKT login [activity] started: opens the sign-in page of the
     * authorization request, where the student signs in with [form] (username and password, or
     * nothing when the request carries the DKT portal's id token), and hands AppAuth's result back
     * with the response the redirect carries. The server's refusal is returned as its status.
     */
    fun signInAtDkt(activity: Activity, form: String = ""): Int {
        // AppAuth's activity is started for a result, so it is taken from the for-result queue.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The plain started queue is drained as well, so a later nextStartedActivity does not
        // return this launch.
        shadowOf(activity).nextStartedActivity
        // The authorization request is read back from the authRequest extra, where it is stored as
        // JSON.
        val request = AuthorizationRequest.jsonDeserialize(started.intent.getStringExtra("authRequest")!!)
        val page = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header can be read directly.
        page.instanceFollowRedirects = false
        page.requestMethod = "POST"
        page.doOutput = true
        // The form is posted as the raw body; the default empty form sends no bytes.
        page.outputStream.use { it.write(form.toByteArray()) }
        // Any status other than 302 is returned as it is, and no result is delivered to the
        // activity.
        if (page.responseCode != 302) return page.responseCode
        val redirect = Uri.parse(page.getHeaderField("Location"))
        // The redirect's query is parsed against the original request, and toIntent packs it as
        // AppAuth's result data.
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, response.toIntent())
        // 302 tells the caller that the result was delivered.
        return 302
    }

    /** Ticks the terms sheet's agree-all box and continues. */
    fun acceptAllTerms(activity: OnboardingActivity) {
        idleUntil { activity.current() is TermsAndConditionsFragment }
        val terms = activity.current()!!.requireView()
        // The checkbox inside the age_consent row is the box that accepts every term at once.
        terms.findViewById<View>(R.id.age_consent).findViewById<View>(R.id.term_checkbox).performClick()
        // Continue is clicked only once the ticked box has enabled it.
        idleUntil { terms.findViewById<View>(R.id.continue_button).isEnabled }
        terms.findViewById<View>(R.id.continue_button).performClick()
    }

    /** Logs in from the welcome screen with the Google account of [email], accepting the terms. */
    fun logInWithGoogle(activity: OnboardingActivity, email: String) {
        activity.findViewById<View>(R.id.login_options_button).performClick()
        // Waits for the Google entry itself, so the sheet has been filled in before the tap.
        idleUntil { activity.current()?.view?.let { texts(it).contains("Continue with Google") } == true }
        tap(activity.current()!!.requireView(), "Continue with Google")
        acceptAllTerms(activity)
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.fromAccount(Account(email, "com.google"))
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    /** A new trial user's dashboard, reached from the launcher. */
    open fun trialDashboard(): DashboardActivity {
        // A fixed ANDROID_ID is set before the launcher starts, so the trial is always requested
        // with this device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-trial-1")
        val activity = startLauncher()
        activity.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(activity)
        return dashboardStartedBy(activity)
    }

    /** The dashboard the launcher started, built from the intent it started it with. */
    fun dashboardStartedBy(activity: OnboardingActivity): DashboardActivity {
        // Set inside the wait; every other started intent polled on the way is consumed and
        // dropped.
        var intent: Intent? = null
        idleUntil {
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == DashboardActivity::class.java.name }
            intent != null
        }
        // The wait ends only once a DashboardActivity intent has been captured, so it is never
        // null here.
        return Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
    }

    /**
     * The first child fragment of the dashboard's host, cast to LearnFragment, so the tab must be
     * the start destination.
     */
    fun DashboardActivity.learnTab(): LearnFragment =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.first() as LearnFragment

    /**
     * Scrolls to the row showing [title], as the user would, and waits until it shows its progress
     * (rows take taps only then); checks whether it shows a lock.
     */
    fun LearnFragment.awaitLesson(title: String, locked: Boolean): View {
        val recycler = binding.levelRecycler
        // Only rows attached to the recycler are searched, so an off-screen lesson gives null.
        fun row() = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { texts(it).contains(title) }
        fun rowLocked() = row()!!.findViewById<View>(R.id.lock_icon).visibility == View.VISIBLE
        idleUntil {
            val items = viewModel.observeLessons().value
            // Position of the first lesson item with this title in the view model's list, or -1
            // when there is none.
            val index = items.indexOfFirst { it is LearnItemModel.LessonItem && it.title == title }
            // Scrolls only while the row is not attached, so a row that is already attached is not
            // moved again.
            if (index >= 0 && row() == null) recycler.scrollToPosition(index)
            // The row shows the lesson the list last bound to it, a little after the view model has it.
            row()?.let { DataBindingUtil.getBinding<LevelIconBinding>(it)!!.item!!.isNotCompleted } == false
        }
        // Checked after the wait, when the row shows the lesson the list last bound to it.
        assertEquals(locked, rowLocked())
        return row()!!
    }

    /** The screen the onboarding graph shows on top. */
    fun OnboardingActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.onboarding_fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    /**
     * A depth-first walk of visible views: hidden subtrees and blank texts are left out, and texts
     * come in child order.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Taps the visible view showing [text], as a finger on it would reach its clickable parent. */
    fun tap(root: View, text: String) {
        // When the text is missing, the failure message lists every visible text under root.
        var view: View? = find(root, text) ?: throw AssertionError("No \"$text\" in ${texts(root)}")
        // Climbs parents until it reaches a clickable view; the !! fails if nothing above is
        // clickable.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * Returns the first visible TextView whose text equals text exactly, searching depth-first in
     * child order.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
