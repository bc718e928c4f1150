/*
 * Exercises the classroom feature end to end under Robolectric. A trial login is seeded straight
 * through the user repository, the launcher must route to the dashboard, and the classroom
 * activity is then built from the intent the navigation helper fires from the launcher. Each test
 * steers the classroom's nav host by waiting on the fragment it shows last and on the texts in its
 * view, typing into the join screen's bindings and clicking them. The first test keeps one fixed
 * order (join, assignments, locked lesson, leave) because every step depends on the class
 * membership the step before left behind. The second enters through invitation params instead of a
 * typed code.
 */
package com.belriria.student.feature.classroom

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.injection.AppComponentImpl
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import com.belriria.student.feature.classroom.leave.ClassroomMenuLeaveFragment
import com.belriria.student.feature.classroom.menu.ClassroomMenuFragment
import com.belriria.student.feature.classroom.parent.ClassroomActivity
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shop.ShopArgs

/**
 * The seeded trial user (no class, no Pro) opens Belriria Classroom from a logged-in start,
 * joins a class with its code, opens its assignments, where a locked lesson leads to sales, and
 * leaves the class again.
 */
@RunWith(RobolectricTestRunner::class)
class ClassroomTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication
    /**
     * Taken from the app's own injector, so the login below writes to the same repository instance
     * the launched screens read from.
     */
    private val users = AppComponentImpl.getUserRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()

    /**
     * Logs the trial user of "device-trial-1" in, starts the app and opens the classroom from it,
     * with an invitation's [joinParams] when given.
     */
    private fun openClassroom(joinParams: ClassroomJoinParams? = null): ClassroomActivity {
        // The login flow is blocked on for its first emission only, so the session exists before
        // the launcher is started.
        runBlocking {
            users.login(
                automatic = false, providerToken = null, provider = AuthenticationProvider.TRIAL, androidId = "device-trial-1",
                currentLanguageCode = "en", updateKey = false, hasPlacementTest = false, hasSubscription = false,
                premium = false, email = null,
            ).first()
        }
        val launcher = startLauncher()
        // peek leaves the intent queued, while nextStartedActivity below removes it, so the next
        // intent read from the launcher is the one the classroom navigation fires.
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        // A logged-in start must route to the dashboard. Any other first screen fails the test
        // here, before the classroom is even opened.
        assertEquals(DashboardActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        // A null joinParams opens the class list, as the first test shows. Params open the join
        // screen directly, as the second test shows.
        NavigationHelper.openClassroom(launcher, joinParams)
        // setup() runs create, start and resume, so the nav host and its first destination exist
        // before any lookup.
        return Robolectric.buildActivity(ClassroomActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /**
     * The last fragment of the nav host's child manager is the destination on top. The function
     * returns null until the first destination has been attached.
     */
    private fun ClassroomActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.classroom_fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    private fun ClassroomActivity.awaitTexts(vararg expected: String): View {
        // Polls until the top fragment's view holds every expected text. Order and extra texts do
        // not matter to containsAll.
        idleUntil { current()?.view?.let { view -> texts(view).containsAll(expected.toList()) } == true }
        val view = current()!!.requireView()
        // Repeats the check with a message listing what the screen actually showed, so a wait that
        // ran out fails with the screen's real contents.
        assertTrue("${expected.toList()} in ${texts(view)}", texts(view).containsAll(expected.toList()))
        return view
    }

    @Test
    fun aJoinedClassShowsItsAssignmentsALockedOneOpensSalesAndTheClassCanBeLeft() {
        val classroom = openClassroom()
        tap(classroom.awaitTexts("Join a class"), "Join a class")
        idleUntil { classroom.current() is ClassroomJoinFragment }
        val join = classroom.current() as ClassroomJoinFragment

        // A code that names no class is refused at once.
        join.binding.classCodeInput.input.setText("ABCDEF")
        // The refusal arrives asynchronously, so the test waits for the error to be set rather
        // than reading it straight away.
        idleUntil { join.binding.classCodeInput.root.error != null }
        assertEquals("This class code is not valid. Please check it and try again.", join.binding.classCodeInput.root.error)
        // The join button stays disabled while the code is refused.
        assertFalse(join.binding.joinButton.button.isEnabled)

        // The right code names the class. A student without a name gives one, and one with a
        // personal account accepts the terms.
        join.binding.classCodeInput.input.setText("ENG3BX")
        // Both signals are awaited: the helper text naming the class, and the name field that a
        // user without a name must fill in.
        idleUntil { join.binding.classCodeInput.root.helperText != null && join.binding.nameLayout.visibility == View.VISIBLE }
        assertEquals("Class: English 3.B\nTeacher: Maria Toth", join.binding.classCodeInput.root.helperText)
        join.binding.nameInput.setText("Bence Nagy")
        join.binding.termsCheckbox.performClick()
        join.binding.privacyPolicyCheckbox.performClick()
        // The button only becomes enabled once the name and both checkboxes are set.
        idleUntil { join.binding.joinButton.button.isEnabled }
        join.binding.joinButton.button.performClick()

        // Joined: back on the list, which now holds the class above the row that joins another.
        val classes = classroom.awaitTexts("English 3.B", "Maria Toth", "Join a class")
        // Compares positions in the screen's text order. The class row must come before the row
        // that joins another class.
        assertTrue(texts(classes).indexOf("Join a class") > texts(classes).indexOf("English 3.B"))
        tap(classes, "English 3.B")
        idleUntil { classroom.current() is AssignmentsFragment }
        // Awaits the week header, the group titles and the lesson titles together, so the whole
        // list has loaded.
        val assignments = classroom.awaitTexts("Week 1", "Small talk", "Present simple", "Checkpoint", "Checkpoint 1")

        // The checkpoint is a Pro lesson: it opens the sales screen.
        tap(assignments, "Checkpoint 1")
        // The shop is started from the classroom activity itself, so its queue is the one watched.
        idleUntil { shadowOf(classroom).peekNextStartedActivity() != null }
        val sales = shadowOf(classroom).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, sales.component!!.className)
        // The destination is decoded through the shop's generated args from the intent extras, and
        // must be the locked-content sales position.
        assertEquals(
            ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)),
            ShopArgs.fromBundle(sales.extras!!).startDestination,
        )

        // The class menu leaves the class after a confirmation.
        val toolbar = (classroom.current() as AssignmentsFragment).binding.toolbar
        // Runs the toolbar menu's first item directly, the same action a tap on it triggers.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        idleUntil { classroom.current() is ClassroomMenuFragment }
        tap(classroom.awaitTexts("Leave the class"), "Leave the class")
        idleUntil { classroom.current() is ClassroomMenuLeaveFragment }
        tap(classroom.awaitTexts("Leave this class?"), "Yes, leave")
        // Uses a safe cast because the leave screen can still be on top while the test polls. The
        // wait ends once the class list no longer names the class.
        idleUntil { (classroom.current() as? ClassroomClassListFragment)?.view?.let { !texts(it).contains("English 3.B") } == true }
        // An exact match: only the header and the join row remain once the class is gone.
        assertEquals(listOf("My classes", "Join a class"), texts(classroom.current()!!.requireView()))
    }

    @Test
    fun anInvitationOpensTheJoinScreenOnItsClass() {
        // Both a class code and an invitation token are passed, so the join screen opens already
        // set to that class.
        val classroom = openClassroom(ClassroomJoinParams(classCode = "ENG3BX", invitationToken = "invite-en-3b"))
        idleUntil { classroom.current() is ClassroomJoinFragment }
        val join = classroom.current() as ClassroomJoinFragment

        // The class is named instead of a code field.
        idleUntil { join.binding.nameLayout.visibility == View.VISIBLE }
        classroom.awaitTexts("Class: English 3.B\nTeacher: Maria Toth")
        // The code field is hidden, since the code arrived with the invitation.
        assertEquals(View.GONE, join.binding.classCodeInput.root.visibility)
        join.binding.nameInput.setText("Bence Nagy")
        join.binding.termsCheckbox.performClick()
        join.binding.privacyPolicyCheckbox.performClick()
        idleUntil { join.binding.joinButton.button.isEnabled }
        join.binding.joinButton.button.performClick()

        // After joining, the class list names the class together with its teacher.
        classroom.awaitTexts("English 3.B", "Maria Toth")
    }
}
