/*
 * Robolectric tests that drive the lesson screen end to end from a logged-in start. openLesson
 * logs a user in through the user repository and starts the launcher. It waits for the dashboard
 * to be started, opens the lesson through NavigationHelper and builds the LessonActivity from the
 * intent that was started. The helpers current, awaitTexts and answer always act on the top
 * fragment of the activity's navigation host, waiting until the expected texts appear. Server
 * behaviour is shaped through the inherited backend, which can hold a request or be made
 * unreachable. Outcomes are checked in repositories from the app component and in the primary
 * audio player's state.
 */
package com.belriria.student.feature.dashboard.learning.lesson

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.NavHostFragment
import app.injection.AppComponentImpl
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.RenleNexFragment
import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.model.core.LessonType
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
import org.robolectric.shadows.ShadowDialog
import playback.SpeedModes
import usersettings.SettingKey

/**
 * The seeded trial user (learning German) opens a lesson from a logged-in start
 * as the app does, reads its intro, answers each single choice exercise, checks it and gets the
 * server's verdict in the validation sheet with its sound, continues, and gets the session
 * evaluated in the result summary; the lesson menu and leaving the lesson.
 */
@RunWith(RobolectricTestRunner::class)
class LessonTest : OnboardingTest() {

    /**
     * The app component gives the tests the same repository and player instances the screens use,
     * so their state can be read directly.
     */
    private val application = RuntimeEnvironment.getApplication() as BelririaApplication
    private val component = application.applicationInjector() as AppComponentImpl

    /**
     * Logs the trial user of "device-trial-1" in (or Anna, a Pro user of English, with her Google
     * account), starts the app and opens the lesson from it.
     */
    private fun openLesson(arguments: LessonArguments, anna: Boolean = false, beforeOpening: () -> Unit = {}): LessonActivity {
        // Login finishes before startLauncher, so the launcher starts with a signed-in user;
        // takeIf leaves the provider token null for the trial user.
        runBlocking {
            AppComponentImpl.getUserRepositoryProvider(component).get().login(
                automatic = false, providerToken = "google-token-anna".takeIf { anna },
                provider = if (anna) AuthenticationProvider.GOOGLE else AuthenticationProvider.TRIAL, androidId = "device-trial-1",
                currentLanguageCode = "en", updateKey = false, hasPlacementTest = false, hasSubscription = false,
                premium = false, email = null,
            ).first()
        }
        val launcher = startLauncher()
        // peekNextStartedActivity only looks, while nextStartedActivity on the next line takes the
        // dashboard intent off the queue, so the one taken when building the lesson is the
        // lesson's own.
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        // Runs after login and the dashboard start, so a change made here, such as an unreachable
        // backend, affects only loading the lesson.
        beforeOpening()
        NavigationHelper.openLesson(launcher, arguments)
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(LessonActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /**
     * The last child of the navigation host's fragment manager is the screen on top; null before
     * any has been added.
     */
    private fun LessonActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    /** Waits for the screen on top to show all of [expected] and returns its view. */
    private fun LessonActivity.awaitTexts(vararg expected: String): View {
        // The wait tolerates a missing fragment or view; the assertion after it lists the texts
        // actually found, to explain a failure.
        idleUntil { current()?.view?.let { view -> texts(view).containsAll(expected.toList()) } == true }
        val view = current()!!.requireView()
        assertTrue("${expected.toList()} in ${texts(view)}", texts(view).containsAll(expected.toList()))
        return view
    }

    /** Picks [answer] of the exercise shown, checks it and waits for the validation sheet. */
    private fun LessonActivity.answer(answer: String) {
        tap(current()!!.requireView(), answer)
        // The check button stays disabled until an answer is picked, as the placement test
        // asserts, so tapping it earlier would do nothing.
        idleUntil { current()!!.requireView().findViewById<View>(R.id.button).isEnabled }
        tap(current()!!.requireView(), "Check")
        awaitTexts("Continue")
    }

    /**
     * The URL of the audio in the player's current state, or null when it holds none; comparing it
     * shows which feedback sound was last given.
     */
    private fun lastSound(): String? = AppComponentImpl.getPrimaryAudioPlayerProvider(component).get().state.value.audio?.url

    @Test
    fun thePlacementTestIsAnsweredCheckedAndEvaluatedIntoARecommendedLevel() {
        // A placement test has no lesson id.
        val lesson = openLesson(LessonArguments(null, LessonType.PLACEMENT_TEST))
        tap(lesson.awaitTexts("Placement test", "Let's start"), "Let's start")

        // The check waits for an answer; the right one is confirmed with the correct sound.
        val first = lesson.awaitTexts("True or false?", "Ich bin müde.", "True", "False", "Check")
        // Before any answer is picked, the check button on the first exercise is disabled.
        assertFalse(first.findViewById<View>(R.id.button).isEnabled)
        lesson.answer("True")
        assertTrue(texts(lesson.current()!!.requireView()).contains("Excellent!"))
        assertEquals(AppComponentImpl.getCorrectSolutionResourceUriProvider(component).get(), lastSound())
        tap(lesson.current()!!.requireView(), "Continue")

        // A wrong answer shows the right one, with the incorrect sound.
        lesson.awaitTexts("Read and answer.", "Wo arbeitet Anna?", "Check")
        lesson.answer("Zu Hause")
        // The sheet's last three texts are the verdict, the right answer and the button, in that
        // order.
        assertEquals(listOf("Not quite right", "In einem Café", "Continue"), texts(lesson.current()!!.requireView()).takeLast(3))
        assertEquals(AppComponentImpl.getIncorrectSolutionResourceUriProvider(component).get(), lastSound())
        tap(lesson.current()!!.requireView(), "Continue")

        // One of two right: the server recommends level 2 (the third of the course's five), which the lesson ends with.
        idleUntil { lesson.current() is LessonResultSummaryFragment }
        tap(lesson.awaitTexts("Lesson complete", "Recommended level: 2"), "Continue")
        idleUntil { lesson.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(lesson).resultCode)
        // Defaults to 0, so a missing extra fails the check rather than passing by chance.
        assertEquals(2, shadowOf(lesson).resultIntent.getIntExtra("RECOMMENDED_LEVEL", 0))
    }

    @Test
    fun aLessonAnsweredRightEarnsItsStarsAndXpAndEndsWithTheProgressSummary() {
        // Lesson 2102 is the grammar lesson that several tests below reuse.
        val lesson = openLesson(LessonArguments(lessonId = 2102, lessonType = LessonType.GRAMMAR))
        tap(lesson.awaitTexts("Grammar", "Let's start"), "Let's start")
        lesson.awaitTexts("Hund is a masculine noun.", "der Hund")
        lesson.answer("True")
        tap(lesson.current()!!.requireView(), "Continue")
        lesson.awaitTexts("___ Katze schläft.", "Der", "Die", "Das")
        lesson.answer("Die")
        tap(lesson.current()!!.requireView(), "Continue")

        idleUntil { lesson.current() is LessonResultSummaryFragment }
        // Both exercises answered right give the full three of three stars.
        tap(lesson.awaitTexts("Perfect!", "3 of 3 stars"), "Continue")
        idleUntil { lesson.current() is UserProgressSummaryFragment }
        val summary = lesson.awaitTexts("+20 XP", "50 XP", "der Bahnhof")

        // The expression the lesson taught, on its own screen: its favourite mark goes to the server.
        summary.findViewById<View>(R.id.favourite_button).performClick()
        val expressions = AppComponentImpl.getExpressionRepositoryProvider(component).get()
        // Each call reads the expression from the repository again, so the wait below sees the
        // server's answer once it is stored.
        val favourite = { runBlocking { expressions.getExpression(7101).first() }.isFavourite }
        // Waits for both the stored favourite and the button's selected state, since they may
        // update at different times.
        idleUntil { favourite() && summary.findViewById<View>(R.id.favourite_button).isSelected }
        assertTrue(favourite() && summary.findViewById<View>(R.id.favourite_button).isSelected)
        // The summary's continue button is enabled only after a wait, so the tap waits for it.
        idleUntil { summary.findViewById<View>(R.id.continue_button).isEnabled }
        tap(summary, "Continue")
        idleUntil { lesson.isFinishing }
    }

    @Test
    fun theLessonMenuSwitchesAndReportsAndLeavingTheLessonAsksFirst() {
        val lesson = openLesson(LessonArguments(lessonId = 2102, lessonType = LessonType.GRAMMAR))
        tap(lesson.awaitTexts("Let's start"), "Let's start")
        lesson.awaitTexts("der Hund")

        // The menu of a lesson that is not a chatbot lesson: its switches are stored.
        lesson.binding.toolbar.menu.performIdentifierAction(R.id.lesson_menu_item, 0)
        idleUntil { lesson.current() is DrariRiaFragment }
        val menu = lesson.awaitTexts("Silent mode", "Slow audio", "Report an error")
        val rows = menu.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The first row is checked below through the app's timeout setting, and the second through
        // the slow audio user setting.
        rows.getChildAt(0).findViewById<View>(R.id.settings_switch).performClick()
        rows.getChildAt(1).findViewById<View>(R.id.settings_switch).performClick()
        val settings = AppComponentImpl.getUserSettingsRepositoryImplProvider(component).get()
        val appSettings = AppComponentImpl.getAppSettingsRepositoryImplProvider(component).get()
        // Both writes are asynchronous, so the wait covers both before each one is asserted.
        idleUntil { runBlocking { appSettings.getTimeoutSettings().first() && settings.getSetting(SettingKey.SLOW_AUDIO_PLAYBACK, false).first() } }
        assertTrue(runBlocking { appSettings.getTimeoutSettings().first() })
        assertTrue(runBlocking { settings.getSetting(SettingKey.SLOW_AUDIO_PLAYBACK, false).first() })

        // Reporting an error closes the menu and writes to support about the lesson.
        tap(lesson.current()!!.requireView(), "Report an error")
        idleUntil { shadowOf(lesson).peekNextStartedActivity() != null }
        val report = shadowOf(lesson).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, report.action)
        // The chooser wraps the message intent, whose text names the lesson by its id, 2102.
        assertEquals("Lesson: 2102", (report.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        // Once the menu is closed, the exercises are on top again.
        idleUntil { lesson.current() is LessonItemContainerFragment }

        // Back asks first: staying keeps the lesson, leaving closes it.
        lesson.onBackPressedDispatcher.onBackPressed()
        idleUntil { lesson.current() is ChoiceFragment }
        tap(lesson.awaitTexts("Leave the lesson?", "Stay", "Leave"), "Stay")
        idleUntil { lesson.current() is LessonItemContainerFragment }
        assertFalse(lesson.isFinishing)
        lesson.onBackPressedDispatcher.onBackPressed()
        idleUntil { lesson.current() is ChoiceFragment }
        tap(lesson.awaitTexts("Leave the lesson?"), "Leave")
        idleUntil { lesson.isFinishing }
    }

    /** Taps [view] as a finger does, which a disabled view ignores. */
    private fun touch(view: View) {
        // Unlike performClick, which calls the listener whatever the enabled state, these events
        // go through the view's touch handling; the point (1, 1) lies inside the view.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
    }

    @Test
    fun continueBeforeTheServerHasEvaluatedTheLessonDoesNothing() {
        // The evaluation response is held back until countDown is called on the returned object.
        val evaluation = backend.hold("/lessons/evaluate")
        val lesson = openLesson(LessonArguments(lessonId = 2102, lessonType = LessonType.GRAMMAR))
        tap(lesson.awaitTexts("Grammar", "Let's start"), "Let's start")
        lesson.awaitTexts("Hund is a masculine noun.")
        lesson.answer("True")
        tap(lesson.current()!!.requireView(), "Continue")
        lesson.awaitTexts("___ Katze schläft.")
        lesson.answer("Die")
        tap(lesson.current()!!.requireView(), "Continue")

        // Waits until exactly one evaluation request has been sent, so the tap below happens while
        // its answer is still held.
        idleUntil { lesson.current() is LessonResultSummaryFragment && backend.requestCount("/lessons/evaluate") == 1 }
        val button = lesson.current()!!.requireView().findViewById<View>(R.id.primary_button)
        touch(button)
        // Lets the app run for one second of wall time, so a late reaction to the touch would show
        // up.
        val end = System.currentTimeMillis() + 1_000
        idleUntil { System.currentTimeMillis() > end }
        assertTrue(lesson.current() is LessonResultSummaryFragment)

        // Releasing the held response lets the evaluation finish, which enables the button.
        evaluation.countDown()
        idleUntil { button.isEnabled }
        touch(button)
        idleUntil { lesson.current() is UserProgressSummaryFragment }
    }

    @Test
    fun aWrongThenARightAnswerGoOnAndTheIntroIsShownOnlyTheFirstTime() {
        val lesson = openLesson(LessonArguments(lessonId = 2102, lessonType = LessonType.GRAMMAR))
        tap(lesson.awaitTexts("Grammar", "Let's start"), "Let's start")
        lesson.awaitTexts("der Hund")
        lesson.answer("False")
        assertTrue(texts(lesson.current()!!.requireView()).contains("Not quite right"))
        // The incorrect sound comes after the sheet is shown, so it is waited for rather than
        // asserted at once.
        idleUntil { lastSound() == AppComponentImpl.getIncorrectSolutionResourceUriProvider(component).get() }
        tap(lesson.current()!!.requireView(), "Continue")
        lesson.awaitTexts("___ Katze schläft.")
        lesson.answer("Die")
        idleUntil { lastSound() == AppComponentImpl.getCorrectSolutionResourceUriProvider(component).get() }

        // The intro was stored as shown: the lesson opened again starts with its first exercise.
        val settings = AppComponentImpl.getUserSettingsRepositoryImplProvider(component).get()
        assertTrue(runBlocking { settings.getSetting(SettingKey.GRAMMAR_LESSON_INTRO_SHOWN, false).first() })
        // A second activity from the same intent reads the stored setting and skips the intro.
        val again = Robolectric.buildActivity(LessonActivity::class.java, lesson.intent).setup().get()
        again.awaitTexts("der Hund")
        assertTrue(again.current() is LessonItemContainerFragment)
    }

    @Test
    fun aLessonThatFailsToLoadIsLoadedAgainByTheErrorsRetry() {
        // Turned off only after login and the dashboard start, so just the lesson load fails.
        val lesson = openLesson(LessonArguments(lessonId = 2102, lessonType = LessonType.GRAMMAR)) { backend.unreachable = true }
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // While the error dialog shows, no exercises have been added.
        assertTrue(lesson.current() !is LessonItemContainerFragment)

        // Made reachable again before the retry, so the reload succeeds.
        backend.unreachable = false
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        tap(lesson.awaitTexts("Grammar", "Let's start"), "Let's start")
        lesson.awaitTexts("der Hund")
    }

    @Test
    fun theContentShowsItsVideoAndTranscriptAndATappedExpressionIsFavouritedOnItsFlashCard() {
        // Anna's account is used for this content lesson, 2005.
        val lesson = openLesson(LessonArguments(lessonId = 2005, lessonType = LessonType.AUDIO_VIDEO_LESSON), anna = true)
        val content = lesson.awaitTexts("Hello at the airport", "Transcript")
        val player = content.findViewById<videoplayer.YouTubePlayerView>(R.id.youtube_player_view)
        assertEquals("hello-airport", player.video!!.youTubeVideoId)
        // A later player state reaches the player's view too.
        player.findFragment<LessonContentFragment>().viewModel.youTubePlayerController.play()
        idleUntil { player.playerState == videoplayer.PlayerState.Playing }
        assertEquals(videoplayer.PlayerState.Playing, player.playerState)

        tap(content, "Transcript")
        idleUntil { lesson.current() is RenleNexFragment }
        val transcript = lesson.awaitTexts("Hello at the airport", "Transcript", "English", "kapu", "Translation", "Anna: Szia! A járatom a 12-es kapuról indul.")
        // The transcript line starting with Anna's greeting must hold exactly one clickable
        // expression, since single fails otherwise; clicking it opens that expression's flash
        // card.
        val line = find(transcript) { it is TextView && it.text.startsWith("Anna: Hello!") } as TextView
        (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).single().onClick(line)

        // The expression's flash card, with its favourite star, which the server keeps.
        idleUntil { lesson.current() is FlashCardBottomSheetFragment }
        val card = lesson.awaitTexts("gate")
        card.findViewById<View>(R.id.favourite_button).performClick()
        val expressions = AppComponentImpl.getExpressionRepositoryProvider(component).get()
        // 7002 is the expression behind the tapped span, read back from the repository.
        val favourite = { runBlocking { expressions.getExpression(7002).first() }.isFavourite }
        idleUntil { favourite() && card.findViewById<View>(R.id.favourite_button).isSelected }
        assertTrue(favourite() && card.findViewById<View>(R.id.favourite_button).isSelected)
    }

    @Test
    fun theConversationSpeedChosenInTheMenuIsKept() {
        val lesson = openLesson(LessonArguments(lessonId = 2001, lessonType = LessonType.CHAT_BOT), anna = true)
        // A chatbot lesson shows no intro, so its exercises come up directly.
        idleUntil { lesson.current() is LessonItemContainerFragment }
        // Opens the menu and the speed screen again on each call, so the saved choice can be read
        // back from a fresh screen.
        fun openSpeeds(): View {
            lesson.binding.toolbar.menu.performIdentifierAction(R.id.lesson_menu_item, 0)
            tap(lesson.awaitTexts("Conversation speed"), "Conversation speed")
            idleUntil { lesson.current() is ConversationSpeedFragment }
            return lesson.awaitTexts("Default", "Slow", "Normal", "Fast", "Very fast", "Save")
        }
        // The single row whose indicator is visible, named by its only text; single fails if none
        // or several rows are marked.
        fun selected(speeds: View) = (speeds.findViewById<RecyclerView>(R.id.recycler_view)).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<View>(R.id.selected_indicator).visibility == View.VISIBLE }
        }.let { texts(it).single() }

        val speeds = openSpeeds()
        assertEquals("Default", selected(speeds))
        tap(speeds, "Fast")
        idleUntil { selected(speeds) == "Fast" }
        tap(speeds, "Save")
        idleUntil { lesson.current() is LessonItemContainerFragment }
        val appSettings = AppComponentImpl.getAppSettingsRepositoryImplProvider(component).get()
        // The saved choice is stored as the FAST mode in app settings.
        assertEquals(SpeedModes.SpeedMode.FAST, runBlocking { appSettings.getConversationSpeedModeFlow().first() })
        val again = openSpeeds()
        idleUntil { selected(again) == "Fast" }
    }

    /**
     * Depth-first: the view itself is tested first, then its children in order, and the first
     * match found is returned.
     */
    private fun find(view: View, matches: (View) -> Boolean): View? = when {
        matches(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), matches) }
        else -> null
    }
}
