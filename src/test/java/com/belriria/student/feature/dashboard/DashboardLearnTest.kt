/*
 * Drives the dashboard's Learn tab from a cold launcher start. A user who logs in with Google sees
 * the class badge, the level's lesson rows and a lesson launch, then the Classroom tab. A trial
 * device is chosen by writing ANDROID_ID before the launcher starts; on it, a locked lesson opens
 * sales, and an in-app message leads into joining a class. The last test checks that the
 * charged-subscription sheet appears once and that dismissing it clears the server setting, so a
 * second start shows nothing. Screens are found through the dashboard's nav host, and state is
 * verified through repositories taken from the app's injector.
 */
package com.belriria.student.feature.dashboard

import android.Manifest
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.injection.AppComponentImpl
import app.lesson3.LessonActivityArgs
import app.levelcontent.ContinueType
import app.levelcontent.LearnItemModel
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.billing.info.InfoFragment
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.in_app_message.InAppMessageFragment
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lessonprogress.LessonCompletionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import usersettings.SettingKey

/**
 * From the launcher: an onboarded user logs in and lands on the dashboard, whose Learn
 * tab lists the level's lessons with their progress and locks; a user in no class joins one from it.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardLearnTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication

    init {
        // Runs before every test method, because JUnit builds a new instance of the class for each
        // test.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun annaLogsInWithGoogleAndTheLearnTabOpensHerNextLesson() {
        val activity = startLauncher()
        // The launcher logs in a user that belongs to a class, as the badge and tabs below show.
        logInWithGoogle(activity, "anna@example.com")

        val dashboard = dashboardStartedBy(activity)
        // Anna is in a class with two assignments she has not solved: the Classroom tab shows them.
        val bottomNav = dashboard.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // The badge is set only after the classes load, so the test waits until it reads 2, the
        // count of unsolved assignments.
        idleUntil { bottomNav.getBadge(R.id.classroomClassListFragment)?.number == 2 }
        // Four tabs appear because she is in a class; a user in no class gets three, as the third
        // test checks.
        assertEquals(listOf("Learn", "Practice", "Classroom", "Profile"), texts(bottomNav))
        assertEquals(2, bottomNav.getBadge(R.id.classroomClassListFragment)!!.number)

        val learn = dashboard.learnTab()
        // Waiting for the first lesson unlocked makes sure the list has loaded before the screen's
        // texts are read.
        learn.awaitLesson("Past simple", locked = false)
        // Level B1 of her course: one of its four lessons passed, the next one to continue with.
        val screen = texts(learn.requireView())
        // " / 4" is part of the level's progress text, with four lessons in the level.
        assertTrue(screen.toString(), screen.containsAll(listOf("B1 Intermediate", " / 4")))
        // Reads the view model's current rows directly. The list mixes header, group and lesson
        // items, so each assertion filters by type.
        val rows = learn.viewModel.observeLessons().value
        assertEquals(listOf("Travel", "Work"), rows.filterIsInstance<LearnItemModel.ContentHeaderItem>().map { it.title })
        assertEquals(listOf("At the airport", "Checkpoint"), rows.filterIsInstance<LearnItemModel.LessonGroupItem>().map { it.title })
        val lessons = rows.filterIsInstance<LearnItemModel.LessonItem>()
        assertEquals(listOf("Past simple", "Small talk", "Present simple", "Checkpoint 1"), lessons.map { it.title })
        // The first lesson is the passed one, with a score of 85. The second lesson carries
        // CONTINUE as the next one to take.
        assertEquals(85, lessons[0].score)
        assertEquals(LessonCompletionState.COMPLETED, lessons[0].completionStatus)
        assertEquals(ContinueType.CONTINUE, lessons[1].continueType)

        // Tapping the second lesson starts the lesson screen with id 2001 as a chat-bot lesson.
        tap(learn.awaitLesson("Small talk", locked = false), "Small talk")
        idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null }
        val lesson = shadowOf(dashboard).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, lesson.component!!.className)
        val arguments = LessonActivityArgs.fromBundle(lesson.extras!!).lessonArguments
        assertEquals(2001L, arguments.lessonId)
        assertEquals(LessonType.CHAT_BOT, arguments.lessonType)

        // The Classroom tab lists her class.
        bottomNav.selectedItemId = R.id.classroomClassListFragment
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The primary navigation fragment is the nav host's current destination. The test waits
        // until it shows the class name.
        idleUntil { host.childFragmentManager.primaryNavigationFragment?.view?.let { "English 3.B" in texts(it) } == true }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ClassroomClassListFragment)
    }

    @Test
    fun aLockedLessonOfAFreeUserOpensTheSales() {
        // The device of a free trial account that finished its onboarding.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-trial-1")
        val activity = startLauncher()
        // The continue button and the accepted terms take this device straight to the dashboard.
        activity.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(activity)

        val learn = dashboardStartedBy(activity).learnTab()
        // An unlocked lesson is awaited first, so the list has loaded before the locked one is
        // looked for.
        learn.awaitLesson("Hallo!", locked = false)
        tap(learn.awaitLesson("Prüfung", locked = true), "Prüfung")
        idleUntil { shadowOf(learn.requireActivity()).peekNextStartedActivity() != null }

        val sales = shadowOf(learn.requireActivity()).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, sales.component!!.className)
        // Here the destination is read from extras under its key "startDestination", rather than
        // through the generated args as in the classroom test. The same value is expected in both.
        assertEquals(
            ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)),
            sales.extras!!.getParcelable<ShopActivityStartDestination>("startDestination"),
        )
    }

    @Test
    fun aFreeUserInNoClassJoinsOneFromTheLearnTab() {
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-trial-1")
        val activity = startLauncher()
        activity.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(activity)
        val dashboard = dashboardStartedBy(activity)
        // In no class, she has no Classroom tab.
        val bottomNav = dashboard.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // Three tabs only, because this user belongs to no class.
        assertEquals(listOf("Learn", "Practice", "Profile"), texts(bottomNav))

        // After the news, the Learn tab shows her next message as it shows again: its button is the
        // way to a class.
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Returns the first in-app message fragment whose view contains the text, or null when
        // none shows it. Several messages can be attached at once.
        fun messageShowing(text: String) = host.childFragmentManager.fragments.filterIsInstance<InAppMessageFragment>()
            .firstOrNull { it.view?.let { view -> text in texts(view) } == true }
        idleUntil { messageShowing("Later") != null }
        // The first message is the news. It is dismissed with "Later", and the test waits until no
        // "Later" button is left.
        tap(messageShowing("New lessons are here")!!.requireView(), "Later")
        idleUntil { messageShowing("Later") == null }
        bottomNav.selectedItemId = R.id.practiceFragment
        // Leaving the Learn tab has to finish before Learn is selected again, so that the tab is
        // really entered anew and shows its next message.
        idleUntil { host.childFragmentManager.primaryNavigationFragment !is LearnFragment }
        bottomNav.selectedItemId = R.id.learnFragment
        idleUntil { messageShowing("Join a class") != null }
        // The message is found by its title, and its "Join a class" button is tapped.
        tap(messageShowing("Learn with your class")!!.requireView(), "Join a class")

        // The join screen opens inside the dashboard's own nav host, not in a separate classroom
        // activity.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is ClassroomJoinFragment }
        val join = host.childFragmentManager.primaryNavigationFragment as ClassroomJoinFragment
        join.binding.classCodeInput.input.setText("ENG3BX")
        idleUntil { join.binding.nameLayout.visibility == View.VISIBLE }
        join.binding.nameInput.setText("Bence Nagy")
        join.binding.termsCheckbox.performClick()
        join.binding.privacyPolicyCheckbox.performClick()
        idleUntil { join.binding.joinButton.button.isEnabled }
        join.binding.joinButton.button.performClick()

        // Joined, she is back on the Learn tab and in the class.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is LearnFragment }
        val classrooms = AppComponentImpl.getClassroomRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()
        // Asks the classroom repository for user 1002's classes. Exactly one class, with this
        // name, must be listed.
        assertEquals(listOf("English 3.B"), runBlocking { classrooms.getClassrooms(1002L).first() }.map { it.name })
    }

    @Test
    fun aChargedUserIsToldOnceOnTheLearnTabThatTheirSubscriptionWasCharged() {
        val charged = "Your free trial has ended and your yearly Pro subscription has been charged."
        val activity = startLauncher()
        logInWithGoogle(activity, "csaba@example.com")
        val dashboard = dashboardStartedBy(activity)
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Returns the view of the info sheet in the host, or null once no such sheet is attached.
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<InfoFragment>().firstOrNull()?.view
        idleUntil { sheet()?.let { charged in texts(it) } == true }
        assertTrue(texts(sheet()!!).toString(), charged in texts(sheet()!!))
        // Taps the OK button, found by the app's own string resource.
        tap(sheet()!!, application.getString(R.string.info_button_ok))
        idleUntil { sheet() == null }
        assertNull(sheet())

        // The setting is stored false on the server, so the app started again tells no more.
        val settings = AppComponentImpl.getUserSettingsRepositoryImplProvider(application.applicationInjector() as AppComponentImpl).get()
        // Each call fetches the settings from the server and then reads the key with a default of
        // true. A missing key therefore still counts as needed.
        val needed = { runBlocking { settings.fetchSettings(); settings.getSetting(SettingKey.NEED_TO_SEND_CHARGED_ALERT, true).first() } }
        // Waits until the server holds false after the OK tap.
        idleUntil { !needed() }
        assertFalse(needed())
        // A second launcher start on the same logged-in session, which must lead straight to the
        // dashboard.
        val again = dashboardStartedBy(startLauncher())
        again.learnTab().awaitLesson("Small talk", locked = false)
        // Lets two seconds of real time pass, so a sheet shown late would have appeared before the
        // null check below.
        val end = System.currentTimeMillis() + 2_000
        idleUntil { System.currentTimeMillis() > end }
        assertNull((again.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<InfoFragment>().firstOrNull())
    }
}
