/*
 * Each test opens one exercise lesson from the trial user's Learn tab and answers its two
 * exercises through the screen, the first wrongly and the second rightly, ending on the result
 * summary. Every helper treats the last child of the lesson's nav host as the current screen, and
 * every wait polls that screen's texts, because the screen is replaced between exercises. Answers
 * go through the shared Check and Continue buttons, and the verdict's last texts tell wrong from
 * right. Speech tests register a recognition service with the package manager and drive
 * Robolectric's speech recognizer shadow, or hold the transcription request at the backend.
 */
package com.belriria.student.feature.dashboard.learning.exercise

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import com.belriria.student.feature.onboarding.OnboardingTest
import app.pronunciation.PronunciationViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import java.io.File
import speech.adapter.RecognizerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import videoplayer.YouTubePlayerView

/**
 * The seeded trial user (learning German) opens the lesson of each exercise type
 * from the Learn tab and answers it as a user does, once wrong, seeing the right answer, once
 * right; with the rules the types rest on: the next gap after the last one, a pair tapped twice,
 * memory cards that do not match, a tap outside every area of the picture, recognised speech that
 * is not the expression, a denied microphone.
 */
@RunWith(RobolectricTestRunner::class)
class ExercisesTest : OnboardingTest() {

    init {
        // Granted per test instance, before the launcher starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Starts the app on the trial user's device, opens [title] from the Learn tab and returns the lesson. */
    private fun openFromLearnTab(title: String): LessonActivity {
        // Must be set before startLauncher, so the app reaches this device's trial account.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-trial-1")
        val launcher = startLauncher()
        launcher.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(launcher)
        val learn = dashboardStartedBy(launcher).learnTab()
        tap(learn.awaitLesson(title, locked = false), title)
        val dashboard = shadowOf(learn.requireActivity())
        idleUntil { dashboard.peekNextStartedActivity() != null }
        // The recorded intent becomes a set-up LessonActivity, so the exercises really run; the
        // dashboard never starts it itself.
        return Robolectric.buildActivity(LessonActivity::class.java, dashboard.nextStartedActivity).setup().get()
    }

    /**
     * Throws while the nav host has no children or the last child has no view yet, which is why
     * await wraps it in runCatching.
     */
    private fun LessonActivity.screen(): View =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.fragments.last().requireView()

    /** Waits for the lesson screen to show all of [expected] and returns it. */
    private fun LessonActivity.await(vararg expected: String): View {
        idleUntil { runCatching { texts(screen()).containsAll(expected.toList()) }.getOrDefault(false) }
        assertTrue("${expected.toList()} in ${texts(screen())}", texts(screen()).containsAll(expected.toList()))
        return screen()
    }

    /** Checks the answer once the check takes it, continues and returns what the verdict showed. */
    private fun LessonActivity.check(): List<String> {
        // Waiting for R.id.button to be enabled keeps the Check tap from landing while the answer
        // is still incomplete.
        idleUntil { screen().findViewById<View>(R.id.button).isEnabled }
        tap(screen(), "Check")
        return verdict()
    }

    /** Continues once the verdict shows and returns what it showed. */
    private fun LessonActivity.verdict(): List<String> {
        // The texts are captured before Continue is tapped, because Continue replaces the verdict
        // with the next exercise or the summary.
        val verdict = texts(await("Continue"))
        tap(screen(), "Continue")
        return verdict
    }

    /** A finger put down and lifted on the view, at the given fractions of its size. */
    private fun View.touch(x: Float = 0f, y: Float = 0f) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events use time 0 and the same point. x and y are fractions of the view's size,
            // so (0.5, 0.5) is the middle, and the defaults touch the top-left corner.
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * width, y * height, 0))
        }
    }

    /** The device has the Google app's speech recognition service. */
    private fun installRecognitionService() {
        // The service is registered together with the recognition service intent filter, so
        // Android's lookup for a recognition service finds one.
        val service = ComponentName("com.google.android.googlequicksearchbox", "com.google.android.voicesearch.serviceapi.GoogleRecognitionService")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addServiceIfNotPresent(service)
            addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        }
    }

    /** Taps the record button, then the recognizer it started hears [heard]. */
    private fun LessonActivity.say(heard: String, expression: String) {
        // The previous recognizer is kept to detect that the tap created a new one; only the new
        // one receives the result.
        val before = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        await(expression).findViewById<View>(R.id.record_button).touch()
        idleUntil { ShadowSpeechRecognizer.getLatestSpeechRecognizer() !== before }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(heard)) })
    }

    /**
     * Whatever the exercise shows above them, a wrong verdict ends with the wrong title, the
     * solution and Continue.
     */
    private fun assertWrong(solution: String, verdict: List<String>) =
        assertEquals(listOf("Not quite right", solution, "Continue"), verdict.takeLast(3))

    /**
     * A right answer is judged only by the absence of the wrong title.
     */
    private fun assertRight(verdict: List<String>) = assertFalse(verdict.toString(), "Not quite right" in verdict)

    /**
     * No cast is needed here: the NavHostFragment is used only through its child fragment manager.
     */
    private fun LessonActivity.awaitSummary() = idleUntil { supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        .childFragmentManager.fragments.lastOrNull() is LessonResultSummaryFragment }

    @Test
    fun fillTheGapGoesOnFromTheLastGapToTheFirstOpenOne() {
        val lesson = openFromLearnTab("Lückentext")
        lesson.await("bin", "bist")
        // The learner taps the last gap: its answer put, the first open gap comes next, not one past the last.
        val text = lesson.screen().findViewById<TextView>(R.id.gap_text_view)
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[1].onClick(text) }
        // kommst fills the last gap, and the choices then switch to the first open gap's, bin and
        // bist.
        tap(lesson.await("komme", "kommst"), "kommst")
        tap(lesson.await("bin", "bist"), "bist")
        lesson.await("Ich bist Anna. Ich kommst aus Berlin.")
        // The solution lists each gap's answer in sentence order, separated by commas.
        assertWrong("bin, komme", lesson.check())

        // The second exercise is recognised by its sentence starting with Du.
        idleUntil { texts(lesson.screen()).any { it.startsWith("Du ") } }
        tap(lesson.screen(), "bist")
        lesson.await("Du bist müde.")
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    @Test
    fun dragAndDropPutsTheTappedWordsInOrder() {
        val lesson = openFromLearnTab("Satzbau")
        // The words go in in the order tapped, which gives müde Ich bin.
        for (word in listOf("müde", "Ich", "bin")) tap(lesson.await(word), word)
        assertWrong("Ich bin müde", lesson.check())
        lesson.await("heiße", "Anna", "Ich")
        for (word in listOf("Ich", "heiße", "Anna")) tap(lesson.await(word), word)
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    @Test
    fun matchThePairsEmptiesAPairTappedTwice() {
        val lesson = openFromLearnTab("Paare")
        tap(lesson.await("Hund", "Katze", "cat", "dog"), "cat")
        // The pair with cat tapped twice: emptied, it is again the one the next answer goes to.
        repeat(2) { tap(lesson.await("cat"), "cat") }
        // With the emptied pair, not every pair is filled, so Check stays disabled.
        assertFalse(lesson.screen().findViewById<View>(R.id.button).isEnabled)
        tap(lesson.await("cat", "dog"), "cat")
        // cat and dog fill the pairs in order, Hund and then Katze, which is the swap the solution
        // corrects.
        tap(lesson.await("dog"), "dog")
        assertWrong("Hund: dog, Katze: cat", lesson.check())

        tap(lesson.await("eins", "zwei", "one"), "one")
        tap(lesson.await("two"), "two")
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    @Test
    fun memoryCardsThatDoNotMatchTurnBack() {
        val lesson = openFromLearnTab("Memory")
        // Hund and cat do not match, so both turn back and every card shows again before the
        // matching round.
        tap(lesson.await("Hund", "cat", "dog", "Katze"), "Hund")
        tap(lesson.screen(), "cat")
        lesson.await("Hund", "cat", "dog", "Katze")
        // Matching pairs, Hund with dog and Katze with cat, leave no card unmatched.
        for (card in listOf("Hund", "dog", "Katze", "cat")) tap(lesson.await(card), card)
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    @Test
    fun oddOneOutIsTheCardChosen() {
        val lesson = openFromLearnTab("Was passt nicht?")
        tap(lesson.await("Hund", "Katze", "Tisch", "Maus"), "Maus")
        assertWrong("Tisch", lesson.check())
        tap(lesson.await("rot", "Brot"), "Brot")
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    @Test
    fun aWordPuzzleIsSpelledLetterByLetter() {
        val lesson = openFromLearnTab("Buchstaben")
        // Tapping u, H, t spells uHt instead of Hut.
        for (letter in listOf("u", "H", "t")) tap(lesson.await(letter), letter)
        assertWrong("Hut", lesson.check())
        // B must show alongside each letter, which ties every tap to the second puzzle.
        for (letter in listOf("a", "u", "m")) tap(lesson.await("B", letter), letter)
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    @Test
    fun blanksAreTypedGapByGap() {
        val lesson = openFromLearnTab("Tippen")
        // heisse is judged wrong against heiße, so the verdict below shows only the exact spelling
        // as the solution.
        lesson.typeInGap("heisse"); lesson.typeInGap("komme")
        lesson.await("Ich heisse Anna und komme aus Berlin.")
        assertWrong("heiße, komme", lesson.check())
        idleUntil { texts(lesson.screen()).any { it.startsWith("Wir ") } }
        // Sind, capitalised, is accepted for the Wir sentence.
        lesson.typeInGap("Sind"); assertRight(lesson.check()); lesson.awaitSummary()
    }

    private fun LessonActivity.typeInGap(word: String) {
        // The input can be missing while the next gap's screen loads, hence both the runCatching
        // and the null check.
        idleUntil { runCatching { screen().findViewById<View>(R.id.text_input) != null }.getOrDefault(false) }
        screen().findViewById<TextView>(R.id.text_input).text = word
        screen().findViewById<View>(R.id.send_button).performClick()
    }

    @Test
    fun aTrueOrFalsePictureIsJudgedOnItsWord() {
        val lesson = openFromLearnTab("Richtig oder falsch?")
        tap(lesson.await("der Hund", "Richtig", "Falsch"), "Falsch")
        // The card's picture comes from the backend.
        idleUntil { backend.requestCount("/images/hund.png") > 0 }
        assertTrue(backend.requestCount("/images/hund.png") > 0)
        assertWrong("Richtig", lesson.check())
        tap(lesson.await("die Katze", "Richtig", "Falsch"), "Falsch")
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    @Test
    fun whatIsOnThePictureIsOneOfTheNames() {
        val lesson = openFromLearnTab("Was ist das?")
        tap(lesson.await("der Baum", "das Haus"), "das Haus")
        assertWrong("der Baum", lesson.check())
        tap(lesson.await("der Hund", "die Katze"), "die Katze")
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    @Test
    fun theYouTubeChooserAsksAboutItsVideo() {
        val lesson = openFromLearnTab("Video")
        tap(lesson.await("Essen", "Reisen"), "Essen")
        // The chooser's player carries the video id that belongs to the exercise.
        assertEquals("bahnhof01", lesson.screen().findViewById<YouTubePlayerView>(R.id.youtube_player_view).video?.youTubeVideoId)
        assertWrong("Reisen", lesson.check())
        tap(lesson.await("Kochen", "Sport"), "Kochen")
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    @Test
    fun aPictureFinderTapOutsideEveryAreaIsWrong() {
        val lesson = openFromLearnTab("Suchbild")
        // Above the dog's and the cat's areas, in the picture's upper half.
        lesson.await("der Hund").findViewById<View>(R.id.picture).touch(0.5f, 0.2f)
        // The picture finder judges the tap itself, so there is no Check, only the verdict's
        // Continue.
        assertWrong("der Hund", lesson.verdict())
        // The second exercise needs both areas, one in the upper-left quarter and one in the
        // lower-right, before its verdict shows.
        lesson.await("die Lampe").findViewById<View>(R.id.picture).touch(0.25f, 0.25f)
        lesson.await("der Tisch").findViewById<View>(R.id.picture).touch(0.75f, 0.75f)
        assertRight(lesson.verdict())
        lesson.awaitSummary()
    }

    @Test
    fun pronunciationIsWhatTheRecognizerHeard() {
        // The microphone is granted up front, so recording never asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        installRecognitionService()
        val lesson = openFromLearnTab("Aussprache")
        // Guten Morgen: Android's engine first; after a wrong answer its next recording is OpenAI's.
        lesson.say("Guten Abend", "Guten Morgen")
        // android = false: after the wrong answer, the next recording must not create a new
        // Android recognizer.
        assertEquals(listOf("Not quite right. Try again!", "What we heard:", "Guten Abend", "Continue"), lesson.nextRecordingAfterAWrongAnswer(android = false).takeLast(4))
        // Danke: Android's engine is forced and stays after a wrong answer.
        lesson.say("Bitte", "Danke")
        lesson.nextRecordingAfterAWrongAnswer(android = true)
        // Auf Wiedersehen: OpenAI's engine transcribes what the held record button recorded.
        lesson.sayToOpenAi("Auf Wiedersehen", "Auf Wiedersehen")
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    /**
     * Checks the wrong answer and, while its verdict shows (which disables the record button),
     * starts the exercise's next recording as a press does; returns what the verdict showed.
     */
    private fun LessonActivity.nextRecordingAfterAWrongAnswer(android: Boolean): List<String> {
        idleUntil { screen().findViewById<View>(R.id.button).isEnabled }
        tap(screen(), "Check")
        val verdict = texts(await("Continue"))
        val before = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // Walks fragments and their children depth-first, because the exercise sits inside the nav
        // host and not in the activity's own manager.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        // Only the resumed pronunciation fragment is the current exercise; single fails if there
        // are none or several.
        val exercise = all(supportFragmentManager.fragments).filterIsInstance<PronunciationFragment>().single { it.isResumed }
        val viewModel = exercise.viewModel as PronunciationViewModelImpl
        // The verdict has disabled the record button, so recognition is started through the view
        // model instead.
        viewModel.startRecognition()
        idleUntil { viewModel.observeRecognizerState().value == RecognizerState.RecognitionStarted }
        assertEquals(RecognizerState.RecognitionStarted, viewModel.observeRecognizerState().value)
        // Whether a new Android recognizer appeared shows which engine the view model chose for
        // this recording.
        assertEquals(android, ShadowSpeechRecognizer.getLatestSpeechRecognizer() !== before)
        tap(screen(), "Continue")
        return verdict
    }

    /**
     * Holds the record button while the learner says [said], which the device's microphone writes
     * into the recording, and lets it go once OpenAI's engine has been shown to process it.
     */
    private fun LessonActivity.sayToOpenAi(said: String, expression: String) {
        val before = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        val button = await(expression).findViewById<View>(R.id.record_button)
        // Only the down event is sent here; the button stays pressed until the up event below.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        await("Listening…")
        // While the button is held, the recording file named transcription_input.mpeg receives
        // what was said.
        File(RuntimeEnvironment.getApplication().filesDir, "transcription_input.mpeg").writeText(said)
        val end = System.currentTimeMillis() + 300
        // The looper is kept idling for at least 300 ms of wall time before the button is
        // released.
        idleUntil { System.currentTimeMillis() > end }
        // The transcription request is held open so the processing state can be seen; countDown
        // below releases it.
        val transcribed = backend.hold("/openai/v1/audio/transcriptions")
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        await("Processing your recording…")
        transcribed.countDown()
        // No new Android recognizer was created: this recording went only through the
        // transcription request.
        assertTrue(ShadowSpeechRecognizer.getLatestSpeechRecognizer() === before)
    }

    @Test
    fun aDeniedMicrophoneShowsThePermissionScreen() {
        installRecognitionService()
        val lesson = openFromLearnTab("Aussprache")
        lesson.await("Guten Morgen").findViewById<View>(R.id.record_button).touch()
        // The system asks; the learner denies, as a device then tells the app.
        idleUntil { shadowOf(lesson).lastRequestedPermission != null }
        // Set before the denial is delivered, so when the app reacts it finds that a rationale
        // should be shown.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        lesson.onRequestPermissionsResult(shadowOf(lesson).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        lesson.await("Speak with your microphone", "Allow microphone access to answer by speaking.")
        // With the permission denied, no recognizer was ever created.
        assertEquals(null, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
    }
}
