/*
 * Drives chatbot lessons under Robolectric from the launcher into LessonActivity, whose screens
 * are children of a NavHostFragment in its fragment container. The intent the dashboard or
 * launcher recorded is built into a real, set-up LessonActivity, so the chatbot fragment, its view
 * model and the lesson menu actually run. Progress is followed through the rendered texts,
 * including the goal counter, and cross-checked against the view model's goals and messages.
 * Backend failures are armed with backend.failNext. Text to speech, dialogs and permissions go
 * through Robolectric shadows.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.Manifest
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.injection.AppComponentImpl
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.dashboard.DashboardActivity
import app.lesson3.LessonActivityArgs
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.user.AuthenticationProvider
import app.chatbot.UserMessageItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavigationHelper
import usersettings.SettingKey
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
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * A chatbot lesson from the Learn tab, through the tutorial to a conversation whose answers
 * the stand-in's chatbot service gives by the lesson's scenario, a goal reached, a message read
 * aloud, the outro and the result; the lesson menu's restarts and vocabulary lesson; a failed answer
 * retried from its error; the microphone denied, then granted.
 */
@RunWith(RobolectricTestRunner::class)
class ChatbotTest : OnboardingTest() {

    /**
     * Cast to the app's own class so the tests can reach its injector and pull repositories and
     * the audio player out of the generated component.
     */
    private val application = RuntimeEnvironment.getApplication() as BelririaApplication

    init {
        // Granted once per test instance, before any test starts the launcher.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Null until navigation has put a chatbot fragment into the nav host; the waits below treat
     * null as "keep polling".
     */
    private fun LessonActivity.chatbot(): ChatbotFragment? =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ChatbotFragment>().firstOrNull()


    /**
     * The newest child of the nav host. After navigation this is the screen on top, such as the
     * lesson menu or the result summary.
     */
    private fun LessonActivity.current() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.fragments.lastOrNull()

    /** Waits for the conversation to show all of [expected] and returns its view. */
    private fun LessonActivity.awaitChat(vararg expected: String): View {
        // While the lesson loads, the chatbot can be missing or have no view yet; the wait
        // tolerates both instead of throwing.
        idleUntil { chatbot()?.view?.let { texts(it).containsAll(expected.toList()) } == true }
        val view = chatbot()!!.requireView()
        // Checked again after the wait, so a wait that ends without the texts fails here with the
        // expected and shown texts in the message.
        assertTrue("${expected.toList()} in ${texts(view)}", texts(view).containsAll(expected.toList()))
        return view
    }

    /** Types [text] into the chat input and sends it, once the bot lets the user answer. */
    private fun ChatbotFragment.say(text: String) {
        binding.chatInput.textInput.setText(text)
        // The text is set before waiting, and the click happens only once the send button is both
        // enabled and visible, which marks the bot's turn as over.
        idleUntil { binding.chatInput.sendButton.let { it.isEnabled && it.visibility == View.VISIBLE } }
        binding.chatInput.sendButton.performClick()
    }

    /** Starts the lesson from its intro sheet. */
    private fun startsLesson(lesson: LessonActivity) {
        // The intro is whichever child screen shows Let's start; it need not be the last fragment.
        fun intro() = (lesson.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.mapNotNull { it.view }.firstOrNull { "Let's start" in texts(it) }
        idleUntil { intro() != null }
        tap(intro()!!, "Let's start")
    }

    /** Anna opens the chatbot lesson of her Learn tab and goes through its tutorial. */
    private fun annasChatAfterTheTutorial(): LessonActivity {
        val launcher = startLauncher()
        logInWithGoogle(launcher, "anna@example.com")
        val dashboard = dashboardStartedBy(launcher)
        // The lesson must be unlocked for the tap to start it.
        tap(dashboard.learnTab().awaitLesson("Small talk", locked = false), "Small talk")
        idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null }
        // The recorded intent becomes a real LessonActivity, run through setup; the dashboard
        // itself never starts it.
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        // Her first chatbot lesson starts with the tutorial, whose steps are the help panel's options.
        tap(lesson.awaitChat("Hello! Nice to meet you.", "OK"), "OK")
        tap(lesson.awaitChat("You can listen to any message again by tapping it.", "Got it!"), "Got it!")
        // Each tutorial step is awaited together with its button, so every tap lands on the
        // current step and not on the one before.
        tap(lesson.awaitChat("In this conversation, your goals are: Say your name, Say where you are from and Talk about your hobby.", "Let's start!"), "Let's start!")
        return lesson
    }

    @Test
    fun annaTalksWithTheBotOfHerLearnTabsChatbotLesson() {
        val lesson = annasChatAfterTheTutorial()

        // Two rounds: the first reaches a goal, which the counter shows; the second none.
        val chat = lesson.chatbot()!!
        // The counter starts at 0/3, one for each of the three goals the tutorial listed.
        lesson.awaitChat("Hi, I'm Sam! I've just moved here.", "What's your name?", "0/3")
        chat.say("My name is Anna.")
        // The reached goal's name appears in the chat, and the counter moves to 1/3.
        lesson.awaitChat("Say your name", "Nice to meet you!", "Where are you from?", "1/3")
        chat.say("It is sunny today.")
        // An answer that meets no goal gets the bot's fallback reply and the same question again;
        // the counter stays at 1/3.
        lesson.awaitChat("It is sunny today.", "Sorry, I didn't quite get that.", "Where are you from?", "1/3")
        // Goals keep the tutorial's order, so only the first one, the name, is selected.
        assertEquals(listOf(true, false, false), chat.viewModel.getGoals().value.map { it.isSelected })
        // The message that reached the goal is marked correct.
        assertEquals(listOf("My name is Anna." to true, "It is sunny today." to false),
            chat.viewModel.getMessages().value.filterIsInstance<UserMessageItem>().map { it.text to it.isCorrect })

        // A tapped message is read aloud by the device's text to speech, once its engine is up.
        tap(chat.requireView(), "Sorry, I didn't quite get that.")
        // The tap creates the engine lazily. The test then reports a successful start to its init
        // listener by hand, and only after that does playback begin.
        idleUntil { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        // The player comes from the generated component. A url ending in text_to_speech.wav shows
        // the message was synthesized to a file and handed to playback.
        val player = AppComponentImpl.getPrimaryAudioPlayerProvider(application.applicationInjector() as AppComponentImpl).get()
        idleUntil { player.state.value.audio?.url?.endsWith("text_to_speech.wav") == true }
        assertEquals("Sorry, I didn't quite get that.", engine.lastSynthesizeToFileText)

        // The last goals reached, the bot says its outro; Finish takes the goals to the result.
        chat.say("I'm from Budapest and I like reading.")
        tap(lesson.awaitChat("It was great talking to you. See you around!", "3/3", "Finish"), "Finish")
        // Empty until the summary is the current screen, so the wait keeps polling instead of
        // throwing.
        fun result() = (lesson.current() as? LessonResultSummaryFragment)?.view?.let { texts(it) }.orEmpty()
        idleUntil { "3 of 3 stars" in result() }
        assertTrue(result().toString(), result().containsAll(listOf("Lesson complete", "3 of 3 stars")))
    }

    @Test
    fun theLessonMenuRestartsTheConversationAndTheTutorialAndOpensTheVocabularyLesson() {
        val lesson = annasChatAfterTheTutorial()
        val chat = lesson.chatbot()!!
        // One goal is reached first so the restart has something to clear.
        lesson.awaitChat("Hi, I'm Sam! I've just moved here.", "0/3")
        chat.say("My name is Anna.")
        lesson.awaitChat("Nice to meet you!", "1/3")

        fun menu(row: String) {
            // The menu item is triggered through the toolbar, which puts DrariRiaFragment on top.
            // The row is tapped once that screen shows it, and the helper returns only after the
            // menu screen has left.
            lesson.binding.toolbar.menu.performIdentifierAction(R.id.lesson_menu_item, 0)
            idleUntil { lesson.current() is DrariRiaFragment && lesson.current()!!.view?.let { row in texts(it) } == true }
            tap(lesson.current()!!.requireView(), row)
            idleUntil { lesson.current() !is DrariRiaFragment }
        }
        // The conversation starts again from the bot's opening, with no goal reached.
        menu("Restart conversation")
        // The old message gone, 0/3 back and the opening question shown together prove the
        // conversation really started again.
        idleUntil { texts(chat.requireView()).let { "My name is Anna." !in it && "0/3" in it && "What's your name?" in it } }
        assertEquals(listOf(false, false, false), chat.viewModel.getGoals().value.map { it.isSelected })
        // The tutorial comes again, in place of the conversation.
        menu("Restart tutorial")
        lesson.awaitChat("Hello! Nice to meet you.", "OK")
        // The tutorial takes the conversation's place, so the opening question is no longer shown.
        assertFalse(texts(chat.requireView()).contains("What's your name?"))
        // The chatbot's vocabulary lesson opens in a lesson screen of its own.
        menu("Vocabulary lesson")
        // The vocabulary lesson is a new lesson activity started by this one; its id is read with
        // the same args class.
        idleUntil { shadowOf(lesson).peekNextStartedActivity() != null }
        assertEquals(2007L, LessonActivityArgs.fromBundle(shadowOf(lesson).nextStartedActivity.extras!!).lessonArguments.lessonId)
    }

    @Test
    fun aFailedAnswerIsAskedAgainFromItsErrorAndOnlyAGrantedMicrophoneRecords() {
        // Every androidx AlertDialog shown so far; by the end there must still be only the one
        // error dialog.
        fun errorDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        // The trial user of this device, logged in, has done the chatbot tutorial.
        val component = application.applicationInjector() as AppComponentImpl
        runBlocking {
            // Both repository calls return flows. first() collects each one and blocks until it
            // emits, so the user and the setting exist before the launcher starts.
            AppComponentImpl.getUserRepositoryProvider(component).get().login(
                automatic = false, providerToken = null, provider = AuthenticationProvider.TRIAL, androidId = "device-trial-1",
                currentLanguageCode = "en", updateKey = false, hasPlacementTest = false, hasSubscription = false,
                premium = false, email = null,
            ).first()
            AppComponentImpl.getUserSettingsRepositoryImplProvider(component).get().saveSettings(mapOf(SettingKey.CHATBOT_TUTORIAL_FINISHED to true)).first()
        }
        val launcher = startLauncher()
        // With a user already stored, the launcher goes straight to the dashboard.
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        // Armed before the lesson opens, so the first request to this chatbot path fails, which is
        // the bot's opening.
        backend.failNext("/openai/v1/chatbots/2001/")
        // The lesson opens straight from the launcher, bypassing the Learn tab. The launcher's
        // recorded intent is then built into the activity.
        NavigationHelper.openLesson(launcher, LessonArguments(lessonId = 2001, lessonType = LessonType.CHAT_BOT))
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        startsLesson(lesson)

        // The bot's opening fails: its error's Retry asks for it again.
        idleUntil { errorDialogs().any { it.isShowing } }
        // single() also proves that exactly one error dialog was shown. Its positive button
        // repeats the failed request.
        errorDialogs().single().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        lesson.awaitChat("Hi, I'm Sam! I've just moved here.", "What's your name?")

        // Recording asks for the microphone: denied for good, nothing records and the user types on.
        val chat = lesson.chatbot()!!
        // A down and an up 100 ms apart on the record button, which makes a short press.
        fun pressRecord() = chat.binding.chatInput.recordButton.let { button ->
            val now = SystemClock.uptimeMillis()
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        // The install offer is matched by its text in any showing dialog, whatever the dialog's
        // class.
        fun installOffered() = ShadowDialog.getShownDialogs().any { it.isShowing && "Speech recognition is missing" in texts(it.window!!.decorView) }
        pressRecord()
        idleUntil { shadowOf(lesson).lastRequestedPermission != null }
        val request = shadowOf(lesson).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // The denial goes back to the activity with the request code it asked with; typing must
        // still work afterwards.
        lesson.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        chat.say("I'm from Budapest.")
        lesson.awaitChat("Nice to meet you!", "I'd love to go there one day.", "2/3")
        // The denied press must not have reached recognition, which would have shown the install
        // offer.
        assertFalse(installOffered())

        // Granted, the recording starts: this device has no recognition service, which it offers to install.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        pressRecord()
        idleUntil { installOffered() }
        assertTrue(installOffered())
        // The install offer is not among the AlertDialogs counted; only the earlier error is.
        assertEquals(1, errorDialogs().size)
    }
}
