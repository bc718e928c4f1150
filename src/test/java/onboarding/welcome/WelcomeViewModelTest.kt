/*
 * Builds WelcomeViewModelImpl for each test with the language code that test gives. Its Analytics
 * keeps every tracked event in tracked and ignores the rest, and its UserRepository proxy throws
 * on any call. After each button handler the test reads actions.first() for the action it
 * produced; appearance is read by waiting for its first value of the wanted kind.
 */
package onboarding.welcome

import app.analytics.PendingEventKey
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.AnalyticsTimer
import kf.EventFilter
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.AppTest
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The welcome screen's look and where its buttons lead, by onboarding type and language. */
@RunWith(RobolectricTestRunner::class)
class WelcomeViewModelTest : AppTest() {

    private val tracked = mutableListOf<AnalyticsEvent>()

    private fun viewModel(languageCode: String) = WelcomeViewModelImpl(
        crashlytics = object : Crashlytics {
            override fun recordException(throwable: Throwable) = Unit
        },
        userRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as UserRepository,
        analytics = object : Analytics {
            override fun track(event: AnalyticsEvent, flush: Boolean) {
                tracked += event
            }

            // Events tracked as an array are added one by one, so the list looks the same
            // whichever track call the view model uses.
            override fun track(events: Array<out AnalyticsEvent>, flush: Boolean) {
                tracked += events
            }

            override fun startTimer(timer: AnalyticsTimer) = Unit
            override fun stopTimer(timer: AnalyticsTimer) = Unit
            override fun clearEvents(filter: EventFilter) = Unit
            override fun <T : AnalyticsEvent> updatePendingEvent(key: PendingEventKey<T>, update: T.() -> T) = Unit
            override fun sendPendingEvent(key: PendingEventKey<*>) = Unit
        },
        currentLanguageCode = Provider { languageCode },
    )

    @Test
    fun startLearningStartsTheTrialAndLoginOptionsOpenTheSheet() = runBlocking {
        val viewModel = viewModel("hu")

        viewModel.onContinueButtonClicked()
        assertEquals(WelcomeAction.Continue, viewModel.actions.first())
        viewModel.onLoginOptionsClicked()
        assertEquals(WelcomeAction.LoginOptions, viewModel.actions.first())

        // The cast assumes every tracked event is a ButtonTap; the two taps appear in click order.
        assertEquals(
            listOf(AnalyticsEvent.ButtonTap.Button.START_LEARNING, AnalyticsEvent.ButtonTap.Button.LOGIN_OPTIONS),
            tracked.map { (it as AnalyticsEvent.ButtonTap).button },
        )
    }

    @Test
    fun aDktUserContinuesToTheDktLoginUntrackedAndSeesTheDktVariant() = runBlocking {
        val viewModel = viewModel("hu")
        // Set before the click, because with the DKT type the continue button yields Dkt instead
        // of Continue and tracks nothing.
        viewModel.setOnboardingType(OnboardingType.DKT)

        viewModel.onContinueButtonClicked()
        assertEquals(WelcomeAction.Dkt, viewModel.actions.first())
        assertTrue(tracked.isEmpty())
        // first { } skips earlier values of appearance and waits for a Variant.
        assertEquals(WelcomeAppearance.Variant(WelcomeVariant.DKT), viewModel.appearance.first { it is WelcomeAppearance.Variant })
    }

    @Test
    fun languagesOtherThanHungarianAndEnglishGetTheAlternativeLook() = runBlocking {
        // de is neither hu nor en; Default is skipped because appearance may emit it first.
        assertEquals(WelcomeAppearance.Alternative, viewModel("de").appearance.first { it != WelcomeAppearance.Default })
    }
}
