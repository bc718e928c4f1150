package com.belriria.student.feature.dashboard.learning.lesson

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.injection.AppComponentImpl
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LessonTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication
    private val users = AppComponentImpl.getUserRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()

    private fun openLesson(arguments: LessonArguments): LessonActivity {
        runBlocking {
            users.login(
                automatic = false, providerToken = null, provider = AuthenticationProvider.TRIAL, androidId = "device-trial-1",
                currentLanguageCode = "en", updateKey = false, hasPlacementTest = false, hasSubscription = false,
                premium = false, email = null,
            ).first()
        }
        val launcher = startLauncher()
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        NavigationHelper.openLesson(launcher, arguments)
        return Robolectric.buildActivity(LessonActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    private fun LessonActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    @Test
    fun placementTest() {
        val lesson = openLesson(LessonArguments(null, LessonType.PLACEMENT_TEST))
        idleUntil { lesson.current()?.view?.let { "Let's start" in texts(it) } == true }
        println("TEXTS " + texts(lesson.current()!!.requireView()))
        tap(lesson.current()!!.requireView(), "Let's start")
        idleUntil { lesson.current()?.view?.let { "Ich bin müde." in texts(it) } == true }
        println("TEXTS2 " + texts(lesson.current()!!.requireView()))
        tap(lesson.current()!!.requireView(), "True")
        idleUntil { lesson.current()?.view?.findViewById<View>(R.id.button)?.isEnabled == true }
        tap(lesson.current()!!.requireView(), "Check")
        idleUntil { lesson.current()?.view?.let { "Continue" in texts(it) } == true }
        println("TEXTS3 " + texts(lesson.current()!!.requireView()))
        tap(lesson.current()!!.requireView(), "Continue")
        idleUntil { lesson.current()?.view?.let { "Wo arbeitet Anna?" in texts(it) } == true }
        println("TEXTS4 " + texts(lesson.current()!!.requireView()))
        tap(lesson.current()!!.requireView(), "Zu Hause")
        idleUntil { lesson.current()?.view?.findViewById<View>(R.id.button)?.isEnabled == true }
        tap(lesson.current()!!.requireView(), "Check")
        idleUntil { lesson.current()?.view?.let { "Continue" in texts(it) } == true }
        println("TEXTS5 " + texts(lesson.current()!!.requireView()))
        tap(lesson.current()!!.requireView(), "Continue")
        idleUntil { lesson.current()?.view?.let { texts(it).any { t -> t.startsWith("Recommended") } } == true }
        println("TEXTS6 " + lesson.current() + " " + texts(lesson.current()!!.requireView()))
        tap(lesson.current()!!.requireView(), "Continue")
        idleUntil { lesson.isFinishing }
        println("RESULT " + shadowOf(lesson).resultCode + " " + shadowOf(lesson).resultIntent?.extras)
    }
}
