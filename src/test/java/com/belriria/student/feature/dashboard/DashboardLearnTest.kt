package com.belriria.student.feature.dashboard

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.lesson3.LessonActivityArgs
import com.application.xeropan.R
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.onboarding.OnboardingActivity
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shop.ShopArgs

/**
 * J9 and J10 from the launcher: an onboarded user logs in and lands on the dashboard, whose Learn
 * tab lists the level's lessons with their progress and locks.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardLearnTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication()

    init {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun acceptAllTerms(activity: OnboardingActivity) {
        idleUntil { activity.current() is TermsAndConditionsFragment }
        val terms = activity.current()!!.requireView()
        terms.findViewById<View>(R.id.age_consent).findViewById<View>(R.id.term_checkbox).performClick()
        idleUntil { terms.findViewById<View>(R.id.continue_button).isEnabled }
        terms.findViewById<View>(R.id.continue_button).performClick()
    }

    /** The dashboard the launcher started, built from the intent it started it with. */
    private fun dashboardStartedBy(activity: OnboardingActivity): DashboardActivity {
        var intent: Intent? = null
        idleUntil {
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == DashboardActivity::class.java.name }
            intent != null
        }
        return Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
    }

    private fun DashboardActivity.learnTab(): LearnFragment =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.first() as LearnFragment

    /** Waits until the row showing [title] is on screen with its progress loaded, so it takes taps. */
    private fun LearnFragment.awaitLesson(title: String, locked: Boolean): View {
        idleUntil {
            viewModel.observeLessons().value.any { it is app.levelcontent.LearnItemModel.LessonItem && it.title == title && !it.isNotCompleted }
        }
        val recycler = binding.levelRecycler
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { texts(it).contains(title) }
        assertEquals(locked, row.findViewById<View>(R.id.lock_icon).visibility == View.VISIBLE)
        return row
    }

    @Test
    fun annaLogsInWithGoogleAndTheLearnTabOpensHerNextLesson() {
        val activity = startLauncher()
        activity.findViewById<View>(R.id.login_options_button).performClick()
        idleUntil { activity.current()?.view?.let { texts(it).contains("Continue with Google") } == true }
        tap(activity.current()!!.requireView(), "Continue with Google")
        acceptAllTerms(activity)
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.fromAccount(Account("anna@example.com", "com.google"))
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        val dashboard = dashboardStartedBy(activity)
        // Anna is in a class with two assignments she has not solved: the Classroom tab shows them.
        val bottomNav = dashboard.findViewById<BottomNavigationView>(R.id.bottom_nav)
        idleUntil { bottomNav.getBadge(R.id.classroomClassListFragment)?.number == 2 }
        assertEquals(listOf("Learn", "Practice", "Classroom"), texts(bottomNav))
        assertEquals(2, bottomNav.getBadge(R.id.classroomClassListFragment)!!.number)

        val learn = dashboard.learnTab()
        learn.awaitLesson("At the check-in desk", locked = false)
        val screen = texts(learn.requireView())
        assertTrue(screen.toString(), screen.containsAll(listOf("B1 Intermediate", " / 4", "Travel", "At the airport", "Past simple", "Modal verbs")))

        tap(learn.awaitLesson("At the check-in desk", locked = false), "At the check-in desk")
        idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null }
        val lesson = shadowOf(dashboard).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, lesson.component!!.className)
        val arguments = LessonActivityArgs.fromBundle(lesson.extras!!).lessonArguments
        assertEquals(2001L, arguments.lessonId)
        assertEquals(LessonType.CHAT_BOT, arguments.lessonType)
    }

    @Test
    fun aLockedLessonOfAFreeUserOpensTheSales() {
        // The device of a free trial account that finished its onboarding.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-trial-1")
        val activity = startLauncher()
        activity.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(activity)

        val learn = dashboardStartedBy(activity).learnTab()
        learn.awaitLesson("Hallo!", locked = false)
        learn.binding.levelRecycler.scrollToPosition(4)
        tap(learn.awaitLesson("Prüfung", locked = true), "Prüfung")
        idleUntil { shadowOf(learn.requireActivity()).peekNextStartedActivity() != null }

        val sales = shadowOf(learn.requireActivity()).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, sales.component!!.className)
        assertEquals(
            ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)),
            sales.extras!!.getParcelable<ShopActivityStartDestination>("startDestination"),
        )
    }
}
