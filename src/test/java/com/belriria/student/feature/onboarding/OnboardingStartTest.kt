/*
 * Starts the launcher from the package's launch intent and waits for the splash view to be gone.
 * It then checks that the navigation host's primary fragment is the welcome screen and that the
 * start-learning string is among the visible texts. Finally it draws the window into a PNG and
 * writes the texts beside it. Native graphics mode and the fixed 360x640dp xhdpi qualifiers give
 * the capture real pixels and a set size.
 */
package com.belriria.student.feature.onboarding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.application.xeropan.R
import com.belriria.student.AppTest
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: the launcher, started as the system starts it, shows the splash and
 * then the welcome screen to a new user. The screen is saved to target/start.png and its visible
 * texts to target/start.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OnboardingStartTest : AppTest() {

    private val backend = startBackend()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aNewUserSeesTheWelcomeScreenAfterTheSplash() {
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()

        idleUntil { activity.binding.splash.visibility == View.GONE }

        val host = activity.supportFragmentManager.findFragmentById(R.id.onboarding_fragment_container) as NavHostFragment
        // primaryNavigationFragment is the destination the NavHostFragment marks as current.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WelcomeFragment)
        assertEquals(View.GONE, activity.binding.splash.visibility)
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), application.getString(R.string.welcome_start_learning) in texts)
        save(activity.window.decorView, texts)
    }

    /**
     * A depth-first walk over visible views: a hidden parent hides its whole subtree, and blank
     * texts are skipped.
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun save(root: View, texts: List<String>) {
        // Each side is at least 1 because createBitmap rejects a zero size, which a view that was
        // never laid out would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // One text per line, in the order the walk visited them.
        File("target/start.txt").writeText(texts.joinToString("\n"))
    }
}
