/*
 * Walks a trial user through the onboarding items from the launcher to the study plan and beyond.
 * trialUpToTheStory chains startLauncher, the terms and three picks; readTheStory taps Continue on
 * each story page, found by its string resource; item reads the screen nested two navigation hosts
 * deep inside the items container. The lesson and the shop are started for a result, so each test
 * builds or inspects the started activity, plays it and hands its result back with receiveResult,
 * and after that the plan goes on. The dashboard that follows is checked for the stored level,
 * then the level is changed through the level chooser.
 */
package com.belriria.student.feature.onboarding

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.injection.AppComponentImpl
import app.lesson3.LessonActivityArgs
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shop.ShopArgs

/**
 * From the launcher: after a trial the user picks the target language, the source language and
 * the level, reads the story intro and reaches the study plan, which starts the onboarding lesson
 * or the placement test and then leads on through the sales screen to the dashboard, whose level
 * header then changes the level.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStudyPlanTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication

    init {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The screen the onboarding items' container shows. */
    private fun OnboardingActivity.item(): Fragment? =
        ((current() as? OnboardingItemContainerFragment)?.childFragmentManager
            ?.findFragmentById(R.id.onboarding_items_fragment_container) as? NavHostFragment)
            ?.childFragmentManager?.fragments?.lastOrNull()

    /** Waits for [text] on the items' screen and taps [then]. */
    private fun OnboardingActivity.waitAndTap(text: String, then: String) {
        // The text may appear anywhere among the item's visible texts, not only as its title.
        idleUntil { item()?.view?.let { text in texts(it) } == true }
        tap(item()!!.requireView(), then)
    }

    /** Picks [text] on an item's screen and continues. */
    private fun OnboardingActivity.pick(text: String) {
        // The option's label is both the awaited and the tapped text; Continue then commits the
        // choice.
        waitAndTap(text, text)
        tap(item()!!.requireView(), "Continue")
    }

    /** A trial from the launcher, English from German, then [level] on the level step. */
    private fun trialUpToTheStory(level: String): OnboardingActivity {
        // The order of the picks is fixed: target language, then source language, then level, each
        // on its own item screen.
        val activity = startLauncher()
        activity.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(activity)
        activity.pick("English")
        activity.pick("Deutsch")
        activity.pick(level)
        return activity
    }

    private fun OnboardingActivity.readTheStory(vararg stages: Int) {
        // Each stage is a string resource resolved by the activity, so the awaited page text
        // follows the app's strings.
        for (stage in stages) waitAndTap(getString(stage), "Continue")
    }

    /** The screen the lesson shows on top, once it shows all of [expected]. */
    private fun LessonActivity.awaitTexts(vararg expected: String): View {
        // The lesson's host is read again on every poll because the destination changes between
        // steps.
        fun current() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.fragments.lastOrNull()
        // containsAll means a screen that shows only some of the expected texts is not accepted.
        idleUntil { current()?.view?.let { texts(it).containsAll(expected.toList()) } == true }
        return current()!!.requireView()
    }

    @Test
    fun aPickedLevelsOnboardingLessonEndsTheOnboardingOnTheDashboard() {
        val activity = trialUpToTheStory("Level 2")
        activity.readTheStory(R.string.story_intro_first, R.string.story_intro_second, R.string.story_intro_third,
            R.string.story_intro_onboarding_lesson)
        // The plan starts the new user's onboarding lesson, which is answered to its end.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // Built from the intent of the start request, so the lesson gets the extras the plan
        // passed.
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, started.intent).setup().get()
        tap(lesson.awaitTexts("Learning takes a few minutes a day.", "True"), "True")
        tap(lesson.awaitTexts("Check"), "Check")
        tap(lesson.awaitTexts("Excellent!", "Continue"), "Continue")
        val result = lesson.awaitTexts("Lesson complete")
        // Continue is tapped only once the result screen has enabled its primary button.
        idleUntil { result.findViewById<View>(R.id.primary_button).isEnabled }
        tap(result, "Continue")
        val progress = lesson.awaitTexts("+10 XP")
        idleUntil { progress.findViewById<View>(R.id.continue_button).isEnabled }
        tap(progress, "Continue")
        idleUntil { lesson.isFinishing }
        // Passes the lesson's own result code and intent back to the launcher, which started it
        // for a result.
        shadowOf(activity).receiveResult(started.intent, shadowOf(lesson).resultCode, shadowOf(lesson).resultIntent)

        // Back on the plan: the picked level's English topics; the start opens the sales first.
        activity.waitAndTap("Start studying", "Start studying")
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Checked once the shop has been started: the plan lists two topics of the picked level,
        // each with one lesson not yet done.
        assertEquals(listOf("Your study plan", "Topic 1", "0 of 1 lessons done", "Topic 2", "0 of 1 lessons done", "Start studying"),
            texts(activity.item()!!.requireView()))
        val shop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ShopActivity::class.java.name, shop.intent.component!!.className)
        // The sales info the shop must receive preloaded, at the ONBOARDING position.
        val sales = SalesInfo(true, "7 days free", "Learn without limits",
            "Every lesson, every level and unlimited learning time with Belriria Pro.",
            "https://example.com/sales-onboarding.png", "Try Pro", null, SalesPosition.ONBOARDING)
        assertEquals(ShopArgs(ShopActivityStartDestination.Sales(SalesMode.Preloaded(sales)), ShopActivityMode.ONBOARDING),
            ShopArgs.fromBundle(shop.intent.extras!!))

        // Closing the sales ends the onboarding on the dashboard, at the picked level.
        shadowOf(activity).receiveResult(shop.intent, Activity.RESULT_CANCELED, null)
        // Closing the sales is played as RESULT_CANCELED with no data; the dashboard the launcher
        // then starts is built to read its learn tab.
        val learn = dashboardStartedBy(activity).learnTab()
        val users = AppComponentImpl.getUserRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()
        // The stored level 2 matches the "Level 2" picked in trialUpToTheStory.
        assertEquals(2, runBlocking { users.getCurrentUser() }.currentLevel)
        idleUntil { "A2 Elementary" in texts(learn.requireView()) }

        // The news over it closes once, tapped twice as it goes; then the level header opens the
        // level chooser, whose level the tab shows, and so does a restart.
        fun sheet(text: String): View {
            // The sheet is the last fragment in the learn tab's parent manager, added over the tab
            // itself.
            idleUntil { learn.parentFragmentManager.fragments.last().view?.let { text in texts(it) } == true }
            return learn.parentFragmentManager.fragments.last().requireView()
        }
        val news = sheet("New lessons are here")
        tap(news, "Later")
        tap(news, "Later")
        tap(learn.requireView(), "A2 Elementary")
        tap(sheet("B1 Intermediate"), "B1 Intermediate")
        tap(sheet("Continue"), "Continue")
        idleUntil { "B1 Intermediate" in texts(learn.requireView()) }
        // A second launcher must reach a dashboard whose learn tab already shows the new level, so
        // the choice was stored and not only shown.
        idleUntil { "B1 Intermediate" in texts(dashboardStartedBy(startLauncher()).learnTab().requireView()) }
    }

    @Test
    fun notKnowingTheLevelLeadsThroughTheStoryToThePlacementTest() {
        val activity = trialUpToTheStory("I don't know my level")
        activity.readTheStory(R.string.story_intro_first, R.string.story_intro_second, R.string.story_intro_third,
            R.string.story_intro_placement_test)
        // Both must hold together: the plan is shown and an activity has been started without a
        // result.
        idleUntil { activity.item() is StudyPlanFragment && shadowOf(activity).peekNextStartedActivity() != null }

        val lesson = shadowOf(activity).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, lesson.component!!.className)
        // The placement test is opened with a null first argument and the PLACEMENT_TEST type.
        assertEquals(LessonArguments(null, LessonType.PLACEMENT_TEST), LessonActivityArgs.fromBundle(lesson.extras!!).lessonArguments)
    }
}
