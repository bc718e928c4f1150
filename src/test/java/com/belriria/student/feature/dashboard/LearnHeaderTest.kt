/*
 * Drives the app under Robolectric from the launcher to the learn tab as one of two users: a Pro
 * user logged in with Google, or the trial account tied to the device id. Each of the two helpers
 * waits for the header's level label and then dismisses the news sheet, so every test begins on a
 * settled header. Sheets the header opens are found as the last fragment of the learn tab's parent
 * fragment manager, so the helpers rely on the newest sheet being on top. Activities the dashboard
 * starts are only recorded by Robolectric and read back; the placement test's result is fed in by
 * hand.
 */
package com.belriria.student.feature.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.learning.timer.TimerUiState
import app.lesson3.LessonActivityArgs
import com.application.xeropan.R
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.belriria.student.feature.onboarding.OnboardingActivity
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.model.core.LessonType
import onboardingitem.ItemSelectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * From the launcher: the learn tab's header opens the level chooser, which changes the
 * level (the placement test's recommendation selected), and the language chooser, which changes the
 * language learned; a free user's learning timer counts down the time the server allows, and once
 * it is used up it offers the shop.
 */
@RunWith(RobolectricTestRunner::class)
class LearnHeaderTest : OnboardingTest() {

    /**
     * The Robolectric application of the running test. Its shadow grants permissions, and its
     * content resolver holds the device id the trial helper sets.
     */
    private val application = RuntimeEnvironment.getApplication()

    init {
        // JUnit builds a new instance for each test, so this grant is in place before any test
        // starts the launcher.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Anna learns English at B1 with Pro. */
    private fun annasLearnTab(): LearnFragment {
        val activity = startLauncher()
        // The level awaited below, B1, comes from whatever course this login leads to; the helper
        // does not pick it.
        logInWithGoogle(activity, "anna@example.com")
        return dashboardStartedBy(activity).learnTab().also { learn ->
            idleUntil { "B1 Intermediate" in texts(learn.requireView()) }
            // The news sheet must be closed first, because sheetShowing reads the last fragment
            // and would otherwise find this sheet.
            learn.closeInAppMessage()
        }
    }

    /** The free trial account of this device learns German at A1. */
    private fun trialUsersLearnTab(): LearnFragment {
        // Setting ANDROID_ID before the launcher starts makes every caller reach the same trial
        // account. The wait below confirms that account's level is A1.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-trial-1")
        val activity = startLauncher()
        // This path has no login: Continue on the launcher, then every term accepted. After that,
        // dashboardStartedBy picks up the dashboard the launcher started.
        activity.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(activity)
        return dashboardStartedBy(activity).learnTab().also { learn ->
            idleUntil { "A1 Beginner" in texts(learn.requireView()) }
            learn.closeInAppMessage()
        }
    }

    /** Closes the news the dashboard shows everyone over the learn tab, as the user does. */
    private fun LearnFragment.closeInAppMessage() = tap(sheetShowing("New lessons are here").requireView(), "Later")

    /** The sheet the learn tab opened, once it shows [text]. */
    private fun LearnFragment.sheetShowing(text: String): Fragment {
        // A sheet counts as open only once the last fragment has a view showing the text. This
        // waits out a sheet that is still being added or inflated, not just one that is missing.
        idleUntil { parentFragmentManager.fragments.last().view?.let { text in texts(it) } == true }
        return parentFragmentManager.fragments.last()
    }

    @Test
    fun annaTakesThePlacementTestAndLearnsAtTheLevelItRecommends() {
        val learn = annasLearnTab()
        // With Pro she has no learning timer.
        assertFalse(learn.binding.timerView.root.isVisible)

        // The level label opens the level chooser. A2 is awaited because the chooser shows it and
        // the header does not.
        tap(learn.requireView(), "B1 Intermediate")
        val chooser = learn.sheetShowing("A2 Elementary") as LevelChooserFragment
        // Her course has content in all levels but A1 and C1; B1 is her level.
        assertEquals(
            listOf(ItemSelectionState.DEFAULT, ItemSelectionState.DISABLED, ItemSelectionState.DEFAULT, ItemSelectionState.SELECTED,
                ItemSelectionState.DEFAULT, ItemSelectionState.DISABLED, ItemSelectionState.DEFAULT, ItemSelectionState.DEFAULT),
            chooser.viewModel.items.value.map { it.state },
        )

        tap(chooser.requireView(), "Take the placement test")
        val dashboard = learn.requireActivity()
        // The placement test is started for a result, so it is read from the for-result queue.
        // Peeking leaves it there for the next line to take.
        idleUntil { shadowOf(dashboard).peekNextStartedActivityForResult() != null }
        val placementTest = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(LessonActivity::class.java.name, placementTest.intent.component!!.className)
        // The arguments are decoded with the args class the lesson screen uses, so this checks the
        // lesson type that was actually sent.
        assertEquals(LessonType.PLACEMENT_TEST, LessonActivityArgs.fromBundle(placementTest.intent.extras!!).lessonArguments.lessonType)
        // The placement test never runs: RESULT_OK with recommended level 2 goes straight to the
        // dashboard, and the chooser must move its selection to level 2 without a tap.
        shadowOf(dashboard).receiveResult(placementTest.intent, Activity.RESULT_OK, Intent().putExtra("RECOMMENDED_LEVEL", 2))
        idleUntil { chooser.viewModel.items.value.first { it.level == 2 }.state == ItemSelectionState.SELECTED }

        // Continue commits the choice. The header label and the chooser's removal are awaited
        // together, so neither can pass while the other is still stale.
        tap(chooser.requireView(), "Continue")
        idleUntil { "A2 Elementary" in texts(learn.requireView()) && !chooser.isAdded }
        // The level recycler is awaited on its own to show that the new level's lessons appeared,
        // not just the new label.
        idleUntil { "Hello" in texts(learn.binding.levelRecycler) }
    }

    @Test
    fun annaLearnsGermanAfterTheRestart() {
        val learn = annasLearnTab()
        // The language icon has no label to tap, so it is clicked directly.
        learn.binding.targetLanguageIcon.performClick()
        val targets = learn.sheetShowing("German").requireView()
        // Next is the sheet's button; filtering it out leaves exactly the offered languages, in
        // the order shown.
        assertEquals(listOf("English", "German", "Spanish", "French"), texts(targets).filter { it != "Next" })
        tap(targets, "German")
        tap(targets, "Next")
        // The languages German is taught in; the pair is saved and the app starts again.
        val sources = learn.sheetShowing("Magyar").requireView()
        tap(sources, "Magyar")
        tap(sources, "Next")
        val dashboard = learn.requireActivity()
        // Saving the pair starts onboarding, which is only recorded here. The test then starts a
        // new launcher itself, and that launcher must reach the dashboard on the new course.
        idleUntil { shadowOf(dashboard).peekNextStartedActivity()?.component?.className == OnboardingActivity::class.java.name }

        // German is a new course for her: it starts at A1.
        val german = dashboardStartedBy(startLauncher()).learnTab()
        // Both the A1 label and the first German lesson must show, so the course really changed
        // and not just the label.
        idleUntil { "A1 Beginner" in texts(german.requireView()) && "Erste Schritte" in texts(german.binding.levelRecycler) }
    }

    @Test
    fun aFreeUserCannotPickALanguageOtherThanTheOneLearned() {
        val learn = trialUsersLearnTab()
        learn.binding.targetLanguageIcon.performClick()
        // For the trial user the other languages are shown with a (Pro) suffix, which identifies
        // this sheet.
        val chooser = learn.sheetShowing("English (Pro)") as LanguageChooserFragment
        assertTrue("German" in texts(chooser.requireView()))
        tap(chooser.requireView(), "English (Pro)")
        // One second of main-looper time is idled instead of waiting on a condition, because the
        // point is that nothing changes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The tap on a Pro language leaves nothing selected, so Next stays disabled and the
        // learned language cannot be left.
        assertNull(chooser.viewModel.selectedItem.value)
        assertFalse(chooser.binding.nextButton.button.isEnabled)
    }

    @Test
    fun aFreeUsersTimerCountsDownWhileSheLearnsAndThenOffersTheShop() {
        val learn = trialUsersLearnTab()
        val timer = learn.binding.timerView
        // The server allows ten minutes of learning.
        idleUntil { timer.timerText.text == "10:00" }
        assertTrue(timer.root.isVisible)

        // The lesson must be unlocked for the tap to start it. The 9:59 tick is awaited only after
        // the lesson activity was recorded as started.
        tap(learn.awaitLesson("Hallo!", locked = false), "Hallo!")
        val dashboard = learn.requireActivity()
        idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null }
        assertEquals(LessonActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        idleUntil { timer.timerText.text == "9:59" }

        // Ten minutes later the time is used up: the server, told so, offers Pro until the refill.
        val deadline = System.currentTimeMillis() + 120_000
        while (!timer.timerText.text.startsWith("Refill in") && System.currentTimeMillis() < deadline) {
            // The timer ticks once a second on the main looper; each tick first reads the stored user.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The brief real sleep lets work off the main thread finish between ticks, such as
            // reading the stored user.
            Thread.sleep(2)
        }
        // The loop also ends at the deadline, so if the refill text never came, this assertion is
        // where the test fails.
        assertEquals(TimerUiState.SALES_OFFER, learn.viewModel.footerState.value)
        // The timer view itself is clicked; once the time is used up, that click opens the shop.
        timer.root.performClick()
        idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null }
        val shop = shadowOf(dashboard).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, shop.component!!.className)
        // The shop must start at its Shop destination, read from the parcelable extra under
        // startDestination.
        assertEquals(ShopActivityStartDestination.Shop, shop.extras!!.getParcelable<ShopActivityStartDestination>("startDestination"))
    }
}
