/*
 * Drives the welcome screen. It keeps the onboarding type in a state flow, maps that type to an
 * appearance, and turns each button tap into analytics events plus a WelcomeAction sent on the
 * channel. Calling setOnboardingType changes both the appearance shown and the action the continue
 * button sends. Until it is called, the type stays B2C.
 */
package onboarding.welcome

import action.ActionChannel
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.model.core.LanguageRes
import errorhandling.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import onboarding.OnboardingType
import analytics.Analytics
import analytics.AnalyticsEvent
import dagger.internal.Provider

class WelcomeViewModelImpl(
        crashlytics: Crashlytics,
        userRepository: UserRepository,
        private val analytics: Analytics,
        private val currentLanguageCode: Provider<String>,
) : BaseViewModel(crashlytics, userRepository), WelcomeViewModel {
    /**
     * This starts as B2C, so the continue button sends Continue until a type is set.
     */
    private val onboardingType = MutableStateFlow(OnboardingType.B2C)

    /**
     * The mapping only reruns when the type emits a new value. The language code is read at that
     * moment, so a later language change alone does not update the appearance. Observers see
     * Default until the first mapped value arrives.
     */
    override val appearance: StateFlow<WelcomeAppearance> = onboardingType.map { onboardingType ->
        when (onboardingType) {
            OnboardingType.PUBLIC_ADMINISTRATION -> WelcomeAppearance.Variant(WelcomeVariant.PUBLIC_ADMINISTRATION)
            OnboardingType.DKT -> WelcomeAppearance.Variant(WelcomeVariant.DKT)
            // For example, under B2C with a code that maps to neither HU nor EN, the result is
            // Alternative.
            OnboardingType.B2C -> {
                // Only Hungarian and English get the default welcome appearance
                if (LanguageRes.findByCode(currentLanguageCode.get()) in listOf(LanguageRes.HU, LanguageRes.EN)) WelcomeAppearance.Default
                else WelcomeAppearance.Alternative
            }
        }
    }.stateIn(viewModelScope, sharingStarted, WelcomeAppearance.Default)

    override val actions = ActionChannel<WelcomeAction>(this)

    /**
     * This exposes the same channel instance as actions, not a copy.
     */
    val actionEvents: ActionChannel<WelcomeAction> get() = actions

    override fun onLoginOptionsClicked() {
        analytics.track(AnalyticsEvent.ButtonTap(AnalyticsEvent.ButtonTap.Button.LOGIN_OPTIONS))
        actions.send(WelcomeAction.LoginOptions)
    }

    /**
     * One tap records two analytics events, Welcome and then the KRETA_BUTTON tap, before sending
     * the action.
     */
    override fun onKretaButtonClicked() {
        analytics.track(AnalyticsEvent.Welcome)
        analytics.track(AnalyticsEvent.ButtonTap(AnalyticsEvent.ButtonTap.Button.KRETA_BUTTON))
        actions.send(WelcomeAction.Kreta)
    }

    override fun onContinueButtonClicked() {
        // The work is launched in a coroutine because first() suspends. It reads the current type
        // at tap time, and only the B2C branch records the START_LEARNING tap.
        viewModelScope.launch {
            actions.send(
                when (onboardingType.first()) {
                    OnboardingType.PUBLIC_ADMINISTRATION -> WelcomeAction.PublicAdministration
                    OnboardingType.DKT -> WelcomeAction.Dkt
                    OnboardingType.B2C -> {
                        analytics.track(AnalyticsEvent.ButtonTap(AnalyticsEvent.ButtonTap.Button.START_LEARNING))
                        WelcomeAction.Continue
                    }
                }
            )
        }
    }

    override fun setOnboardingType(onboardingType: OnboardingType) {
        // A state flow ignores a value equal to its current one, so setting the same type again
        // emits no new appearance.
        this.onboardingType.value = onboardingType
    }
}
