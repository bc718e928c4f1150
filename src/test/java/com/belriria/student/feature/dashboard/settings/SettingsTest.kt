/*
 * Drives the profile tab and the settings screens under Robolectric against the backend that
 * OnboardingTest provides. A user is logged in through the launcher or through the repository, the
 * dashboard's bottom navigation selects the profile, and the profile's toolbar starts
 * SettingsActivity, which the test builds from the started intent. Helpers find rows by text in
 * the settings RecyclerView, scrolling until the row is laid out. They also read the top
 * destination of the settings nav host and wait for alert dialogs. Each test then checks what a
 * tap left behind: stored settings, the clipboard, the night mode, the current user or the intents
 * started.
 */
package com.belriria.student.feature.dashboard.settings

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.injection.AppComponentImpl
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.billing.info.InfoFragment
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment
import com.belriria.student.feature.dashboard.settings.promotion_code.PromotionCodeFragment
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment
import com.belriria.student.feature.onboarding.OnboardingActivity
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.feature.web_view.WebViewActivity
import com.belriria.student.model.user.AuthenticationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lessonrequest.LessonRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shop.ShopArgs
import java.net.URL

/**
 * From the launcher: a logged-in user opens the profile tab of the dashboard and
 * from its toolbar the settings, whose rows do what they say.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks the component's provider for the user repository again.
     */
    private val users get() = AppComponentImpl.getUserRepositoryProvider((application as BelririaApplication).applicationInjector() as AppComponentImpl).get()

    init {
        // Notification permission is granted on the test application before any activity starts,
        // so the screens find it already granted.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Night mode is process-wide in AppCompatDelegate. Resetting it after each test keeps the
     * theme test's dark mode from reaching the tests that follow.
     */
    @After
    fun followTheSystemAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** Anna, a Pro user, logs in with Google. */
    private fun annasDashboard(): DashboardActivity {
        // The launcher's Google login, then the dashboard that the launcher starts.
        val activity = startLauncher()
        logInWithGoogle(activity, "anna@example.com")
        return dashboardStartedBy(activity)
    }


    private fun DashboardActivity.profileTab(): ProfileFragment {
        // Setting selectedItemId navigates the dashboard's graph. The wait ends once the host's
        // primary navigation fragment is the profile and has a view.
        findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.profileFragment
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? ProfileFragment)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment as ProfileFragment
    }

    /** The activity [from] started last, of class [cls]. */
    private fun started(from: Activity, cls: Class<*>): Intent {
        // Consumes the started intent, so two calls see two successive starts. The class is
        // checked by name.
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    /** The settings the profile's toolbar opens, once their list shows its first rows. */
    private fun DashboardActivity.settings(): SettingsActivity {
        val profile = profileTab()
        // The toolbar's settings icon is clicked only once it is shown. The built activity counts
        // as ready when its list shows the "Silent mode" row.
        idleUntil { profile.binding.toolbar.findViewById<View>(R.id.settings)?.isShown == true }
        profile.binding.toolbar.findViewById<View>(R.id.settings).performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started(this, SettingsActivity::class.java)).setup().get()
        idleUntil { settings.list()?.view?.let { "Silent mode" in texts(it) } == true }
        return settings
    }

    private fun SettingsActivity.host() = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    /**
     * The list is the first child of the host, while screens opened from it come later. The result
     * is null before the list is added or when the first child is another type.
     */
    private fun SettingsActivity.list(): SettingsFragment? = host().childFragmentManager.fragments.firstOrNull() as? SettingsFragment

    /** The screen the settings graph shows on top, once it shows its view. */
    private inline fun <reified T : Fragment> SettingsActivity.top(): T {
        // The reified cast lets the wait end only when the top fragment is of the requested type
        // and has a view.
        idleUntil { (host().childFragmentManager.fragments.lastOrNull() as? T)?.view != null }
        return host().childFragmentManager.fragments.last() as T
    }

    /** Scrolls the settings list to the row showing [text], as the user would. */
    private fun SettingsActivity.row(text: String): View {
        val recycler = list()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        fun row() = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { text in texts(it) }
        var position = 0
        // Only laid-out rows are children of the RecyclerView. While no child shows the text, each
        // round scrolls one position further, clamped to the last item, and evaluates to false so
        // that idleUntil keeps polling. For example, with rows 0 to 5 on screen and the text at
        // position 9, the list scrolls to 0, 1, 2 and so on until row 9 is bound.
        idleUntil { row() != null || false.also { recycler.scrollToPosition(minOf(position++, recycler.adapter!!.itemCount - 1)) } }
        return row()!!
    }

    private fun SettingsActivity.tapRow(text: String) = tap(row(text), text)

    /** Taps the primary button of the choice dialog on top. */
    private fun SettingsActivity.confirm() =
        top<ChoiceFragment>().requireView().findViewById<View>(R.id.primary_button).findViewById<View>(R.id.button).performClick()

    /**
     * Waits until the latest dialog is an AlertDialog that is showing, then returns it.
     */
    private fun latestAlert(): AlertDialog {
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun theProfileShowsTheUsersDataAsksForAReviewAndItsSettingsCopyTheInvitationCode() {
        val dashboard = annasDashboard()
        val profile = dashboard.profileTab()
        // The profile loads the user's data after its view appears, so the name is waited for
        // first.
        idleUntil { "Anna Kovacs" in texts(profile.requireView()) }
        assertTrue(texts(profile.requireView()).toString(), texts(profile.requireView()).containsAll(listOf("Anna Kovacs", "Level 3")))
        // The XP ticker must equal the collected_xp string formatted with 240.
        assertEquals(application.getString(R.string.collected_xp, 240), profile.binding.collectedXpTicker.text)

        // A user of before app version 5 is asked for a review, which the profile thanks for.
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The review sheet is shown over the profile as the host's top fragment.
        idleUntil { (host.childFragmentManager.fragments.lastOrNull() as? LeaveReviewFragment)?.view != null }
        // A turn of the phone keeps the sheet, which the turned profile's prompt does not open again.
        dashboard.recreate()
        // recreate replaces the activity, so the lambda looks up the single resumed
        // DashboardActivity each time it is called.
        val turned = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<DashboardActivity>().single() }
        // After two seconds of idling, the new host's top fragment must still be the review sheet.
        val prompted = System.currentTimeMillis() + 2_000
        idleUntil { System.currentTimeMillis() > prompted }
        val again = turned().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val review = again.childFragmentManager.fragments.last() as LeaveReviewFragment
        // Liking and sending closes the sheet, and the profile under it then shows "Thank you!".
        review.binding.likeButton.performClick()
        tap(review.requireView(), "Send")
        val thanked = again.childFragmentManager.fragments.first { it is ProfileFragment }.requireView()
        idleUntil { "Thank you!" in texts(thanked) }
        assertTrue(texts(thanked).toString(), "Thank you!" in texts(thanked))

        // The settings open from the turned dashboard. Tapping the user ID row copies the ID
        // alone, without its label, to the system clipboard.
        val settings = turned().settings()
        settings.tapRow("User ID: ANNA1001")
        val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        idleUntil { clipboard.primaryClip != null }
        assertEquals("ANNA1001", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun theProfilesStatRowsSumTheStarsOfTheLessonsPassedTodayWithAStreakOfOneDay() {
        // The seeded trial user passes two lessons today, one with all 3 of its stars, one with 2.
        val lessons = AppComponentImpl.getLessonRepositoryProvider((application as BelririaApplication).applicationInjector() as AppComponentImpl).get()
        // The trial user logs in, and the two lessons are evaluated on the server before any
        // screen opens.
        runBlocking {
            users.login(false, null, AuthenticationProvider.TRIAL, "device-trial-1", "en", false, false, false, false, null).first()
            for ((id, progression) in listOf(2102L to 100, 2105L to 67)) {
                // Each lesson is fetched first, because evaluate needs its session id and type.
                // The progressions are 100 for lesson 2102 and 67 for lesson 2105.
                val lesson = lessons.getLesson(id, null, null, null, null, false).first()
                lessons.evaluate(LessonRequest(lesson.sessionId, progression, null, null), lesson.type).first()
            }
        }
        val profile = dashboardStartedBy(startLauncher()).profileTab().binding
        // The stat rows load separately. The wait ends when the stars row has stopped loading and
        // shows its value: 3 + 2 = 5 stars and a streak of 1.
        idleUntil { !profile.starsItem.statLoading.isShown && profile.starsItem.statValue.isShown }
        assertEquals(listOf("Stars", "5"), texts(profile.starsItem.root))
        assertEquals(listOf("Streak", "1"), texts(profile.streakItem.root))
        // The header and the streak row must have finished loading as well.
        assertFalse(profile.statsHeader.statLoading.isShown || profile.streakItem.statLoading.isShown)
    }

    @Test
    fun theThemeChosenInTheSettingsIsStoredAndApplied() {
        val settings = annasDashboard().settings()
        settings.tapRow("Theme")
        val sheet = settings.top<UiModeSwitcherFragment>().requireView()
        idleUntil { "Dark mode" in texts(sheet) }
        // Dark mode is picked and saved; the sheet applies it through AppCompatDelegate.
        tap(sheet, "Dark mode")
        tap(sheet, "Save")
        idleUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The choice is stored as "DARK" under ui_mode in the "default" shared preferences.
        assertEquals("DARK", application.getSharedPreferences("default", Context.MODE_PRIVATE).getString("ui_mode", null))
    }

    @Test
    fun silentModeSwitchedOnInTheSettingsStaysOnAfterARestart() {
        val settings = annasDashboard().settings()
        val switch = settings.row("Silent mode").findViewById<MaterialSwitch>(R.id.settings_switch)
        assertFalse(switch.isChecked)
        // Silent mode starts off, and one click turns it on.
        switch.performClick()

        // A fresh launcher start leads to new settings. The switch is waited for, because its
        // state is read from storage after the row shows.
        val again = dashboardStartedBy(startLauncher()).settings()
        idleUntil { again.row("Silent mode").findViewById<MaterialSwitch>(R.id.settings_switch).isChecked }
        assertTrue(again.row("Silent mode").findViewById<MaterialSwitch>(R.id.settings_switch).isChecked)
    }

    @Test
    fun theTermsRowOpensTheTermsPageInTheInAppBrowser() {
        val settings = annasDashboard().settings()
        settings.tapRow("Terms and Conditions")
        val intent = started(settings, WebViewActivity::class.java)
        // The terms URL is the backend's base URL plus "terms-and-conditions".
        val url = backend.baseUrl() + "terms-and-conditions"
        assertEquals(url, intent.getStringExtra("url"))
        // The intent carries the URL under "url". The built WebViewActivity loads exactly that
        // URL, and fetching it returns the page's heading.
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(browser.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertTrue(URL(url).readText().contains("<h1>Terms and conditions</h1>"))
    }

    @Test
    fun loggingOutInTheSettingsReturnsToTheWelcomeScreen() {
        val settings = annasDashboard().settings()
        settings.tapRow("Log out")
        // The choice dialog's primary button confirms the logout. The onboarding activity then
        // starts, and the settings finish.
        settings.confirm()
        val launcher = started(settings, OnboardingActivity::class.java)
        assertTrue(settings.isFinishing)

        val welcome = Robolectric.buildActivity(OnboardingActivity::class.java, launcher).setup().get()
        // The welcome screen hides its splash before it shows the login options.
        idleUntil { welcome.binding.splash.visibility == View.GONE }
        assertTrue(welcome.findViewById<View>(R.id.login_options_button).isShown)
        // After logout, the current user has id 0.
        assertEquals(0L, runBlocking { users.getCurrentUser() }.id)
    }

    private fun SettingsActivity.redeem(code: String) {
        // Opens the promotion code screen, types the code into its input and presses "Redeem".
        tapRow("Promotion code")
        val screen = top<PromotionCodeFragment>()
        screen.binding.inputField.input.setText(code)
        tap(screen.requireView(), "Redeem")
    }

    @Test
    fun aProCouponFromTheSettingsMakesTheUserProADiscountOneOpensTheDiscountAndAWrongOneIsRefused() {
        // Three codes are redeemed in order on one settings screen, each opened again from the
        // list row.
        val settings = trialDashboard().settings()
        settings.redeem("NOPE")
        val refusal = latestAlert()
        // "NOPE" is refused with an alert naming the code, and the user stays without Pro.
        assertTrue(texts(refusal.window!!.decorView).toString(), "There is no promotion code NOPE." in texts(refusal.window!!.decorView))
        refusal.dismiss()
        assertFalse(runBlocking { users.getCurrentUser() }.isPro)

        settings.redeem("FREEPRO")
        // "FREEPRO" makes user 1002 Pro on the device and in the backend's own record, and it
        // starts the shop at BranoLor.
        val shop = started(settings, ShopActivity::class.java)
        assertEquals(ShopActivityStartDestination.BranoLor, ShopArgs.fromBundle(shop.extras!!).startDestination)
        assertTrue(runBlocking { users.getCurrentUser() }.isPro)
        assertEquals(true, backend.isPro(1002))

        // A discount coupon hands over to the shop's discount screen.
        settings.redeem("HALFPRICE")
        // "HALFPRICE" starts the shop at NorriRio.
        assertEquals(ShopActivityStartDestination.NorriRio, ShopArgs.fromBundle(started(settings, ShopActivity::class.java).extras!!).startDestination)
    }

    @Test
    fun aFailedRestoreSaysWhyAndAFailedDeleteKeepsTheUser() {
        val settings = trialDashboard().settings()
        settings.tapRow("Pro details")
        // With no purchase on the account, the restore ends on an InfoFragment that says why.
        tap(settings.top<ProDetailsFragment>().requireView(), "Restore purchase")
        val info = settings.top<InfoFragment>().requireView()
        idleUntil { "There is no purchase to restore on this account." in texts(info) }
        assertTrue(texts(info).toString(), "There is no purchase to restore on this account." in texts(info))
        // Two back presses leave the info screen and then the pro details, which returns to the
        // list before the next row is tapped.
        settings.onBackPressedDispatcher.onBackPressed()
        settings.onBackPressedDispatcher.onBackPressed()

        // With the backend stopped, the confirmed delete fails with a "No internet connection"
        // alert. User 1002 stays the current user, and no activity starts.
        backend.stop()
        settings.tapRow("Delete profile")
        settings.confirm()
        assertTrue("No internet connection" in texts(latestAlert().window!!.decorView))
        assertEquals(1002L, runBlocking { users.getCurrentUser() }.id)
        assertNull(shadowOf(settings).peekNextStartedActivity())
    }
}
