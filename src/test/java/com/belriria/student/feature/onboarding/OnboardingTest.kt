package com.belriria.student.feature.onboarding

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.application.xeropan.R
import com.belriria.student.AppTest
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Base of the tests that go through the onboarding from the launcher, against the stand-in backend. */
abstract class OnboardingTest : AppTest() {

    val backend = startBackend()

    @After
    fun stopBackend() = backend.stop()

    /** Starts the launcher as the system does and waits for the splash to go. */
    fun startLauncher(): OnboardingActivity {
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        idleUntil { activity.binding.splash.visibility == View.GONE }
        return activity
    }

    /** Ticks the terms sheet's agree-all box and continues. */
    fun acceptAllTerms(activity: OnboardingActivity) {
        idleUntil { activity.current() is TermsAndConditionsFragment }
        val terms = activity.current()!!.requireView()
        terms.findViewById<View>(R.id.age_consent).findViewById<View>(R.id.term_checkbox).performClick()
        idleUntil { terms.findViewById<View>(R.id.continue_button).isEnabled }
        terms.findViewById<View>(R.id.continue_button).performClick()
    }

    /** The dashboard the launcher started, built from the intent it started it with. */
    fun dashboardStartedBy(activity: OnboardingActivity): DashboardActivity {
        var intent: Intent? = null
        idleUntil {
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == DashboardActivity::class.java.name }
            intent != null
        }
        return Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
    }

    /** The screen the onboarding graph shows on top. */
    fun OnboardingActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.onboarding_fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Taps the visible view showing [text], as a finger on it would reach its clickable parent. */
    fun tap(root: View, text: String) {
        var view: View? = find(root, text) ?: throw AssertionError("No \"$text\" in ${texts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
