package com.belriria.student.feature.dashboard.learning.exercise

import android.Manifest
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import com.belriria.student.feature.onboarding.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J13b–f, J13h: the seeded trial user (learning German) opens the lesson of each exercise type
 * from the Learn tab and answers it as a user does, once wrong, seeing the right answer, once
 * right; with the rules the types rest on: the next gap after the last one, a pair tapped twice,
 * memory cards that do not match.
 */
@RunWith(RobolectricTestRunner::class)
class ExercisesTest : OnboardingTest() {

    init {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Starts the app on the trial user's device, opens [title] from the Learn tab and returns the lesson. */
    private fun openFromLearnTab(title: String): LessonActivity {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-trial-1")
        val launcher = startLauncher()
        launcher.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(launcher)
        val learn = dashboardStartedBy(launcher).learnTab()
        tap(learn.awaitLesson(title, locked = false), title)
        val dashboard = shadowOf(learn.requireActivity())
        idleUntil { dashboard.peekNextStartedActivity() != null }
        return Robolectric.buildActivity(LessonActivity::class.java, dashboard.nextStartedActivity).setup().get()
    }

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
        idleUntil { screen().findViewById<View>(R.id.button).isEnabled }
        tap(screen(), "Check")
        val verdict = texts(await("Continue"))
        tap(screen(), "Continue")
        return verdict
    }

    private fun assertWrong(solution: String, verdict: List<String>) =
        assertEquals(listOf("Not quite right", solution, "Continue"), verdict.takeLast(3))

    private fun assertRight(verdict: List<String>) = assertFalse(verdict.toString(), "Not quite right" in verdict)

    private fun LessonActivity.awaitSummary() = idleUntil { supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        .childFragmentManager.fragments.lastOrNull() is LessonResultSummaryFragment }

    @Test
    fun fillTheGapGoesOnFromTheLastGapToTheFirstOpenOne() {
        val lesson = openFromLearnTab("Lückentext")
        lesson.await("bin", "bist")
        // The learner taps the last gap: its answer put, the first open gap comes next, not one past the last.
        val text = lesson.screen().findViewById<TextView>(R.id.gap_text_view)
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[1].onClick(text) }
        tap(lesson.await("komme", "kommst"), "kommst")
        tap(lesson.await("bin", "bist"), "bist")
        lesson.await("Ich bist Anna. Ich kommst aus Berlin.")
        assertWrong("bin, komme", lesson.check())

        idleUntil { texts(lesson.screen()).any { it.startsWith("Du ") } }
        tap(lesson.screen(), "bist")
        lesson.await("Du bist müde.")
        assertRight(lesson.check())
        lesson.awaitSummary()
    }

    @Test
    fun dragAndDropPutsTheTappedWordsInOrder() {
        val lesson = openFromLearnTab("Satzbau")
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
        assertFalse(lesson.screen().findViewById<View>(R.id.button).isEnabled)
        tap(lesson.await("cat", "dog"), "cat")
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
        tap(lesson.await("Hund", "cat", "dog", "Katze"), "Hund")
        tap(lesson.screen(), "cat")
        lesson.await("Hund", "cat", "dog", "Katze")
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
        for (letter in listOf("u", "H", "t")) tap(lesson.await(letter), letter)
        assertWrong("Hut", lesson.check())
        for (letter in listOf("a", "u", "m")) tap(lesson.await("B", letter), letter)
        assertRight(lesson.check())
        lesson.awaitSummary()
    }
}
