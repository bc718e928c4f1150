/*
 * Drives the third-party login screen: a mutable login type, starting at Welcome, is mapped to the
 * list of auth buttons shown to the user. Button clicks become analytics events plus one-shot
 * actions for the view, sent through the action channel. Setting the type re-derives the buttons,
 * while clicking and closing only emit actions.
 */
package com.belriria.student.feature.onboarding.third_party_login

import action.ActionChannelFactory
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import login.LoginMethodItem
import thirdpartylogin.ThirdPartyLoginViewModel
import app.crashlytics.Crashlytics
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import login.LoginProvider
import login.loginMethods
import app.user.repository.UserRepository
import javax.inject.Provider

class ThirdPartyLoginViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val analytics: Analytics,
    private val currentLanguageCode: Provider<String>,
) :
    BaseViewModel(crashlytics, userRepository),
    ThirdPartyLoginViewModel {

    /**
     * Backing state that only setThirdPartyLoginType writes; the view reads it through the
     * read-only thirdPartyLoginType.
     */
    private val _thirdPartyLoginType = MutableStateFlow<ThirdPartyLoginType>(ThirdPartyLoginType.Welcome)
    override val thirdPartyLoginType = _thirdPartyLoginType.asStateFlow()

    /**
     * Started eagerly so a value exists before anyone collects; the initial value calls
     * loginMethods without showEmailLogin and is replaced once the Welcome start value passes
     * through map.
     */
    override val authButtons = thirdPartyLoginType
        .map {
            // The language code is read on every emission, so a changed language appears the next
            // time the type changes; email login is offered only for Welcome, and any other type
            // passes false.
            loginMethods(
                currentLanguageCode.get(),
                showEmailLogin = it is ThirdPartyLoginType.Welcome,
            )
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            loginMethods(currentLanguageCode.get())
        )

    override val actions = ActionChannelFactory.create<ThirdPartyLoginAction>(this)

    override fun onClose() {
        actions.send(ThirdPartyLoginAction.Dismiss)
    }

    override fun setThirdPartyLoginType(thirdPartyLoginType: ThirdPartyLoginType) {
        _thirdPartyLoginType.value = thirdPartyLoginType
    }

    override fun onAuthButtonClicked(item: LoginMethodItem) {
        // Facebook and Google tracking runs in a launched coroutine, so the action is sent without
        // waiting for it; providers other than the three listed do nothing.
        when (item.provider) {
            LoginProvider.FACEBOOK -> {
                val provider = AnalyticsEvent.Login.Provider.FACEBOOK
                viewModelScope.launch { analytics.track(AnalyticsEvent.Login(provider)) }
                actions.send(ThirdPartyLoginAction.LoginWithFacebook)
            }
            LoginProvider.GOOGLE -> {
                val provider = AnalyticsEvent.Login.Provider.GOOGLE
                viewModelScope.launch { analytics.track(AnalyticsEvent.Login(provider)) }
                actions.send(ThirdPartyLoginAction.LoginWithGoogle)
            }
            LoginProvider.DKT -> {
                analytics.track(AnalyticsEvent.DktLogin)
                actions.send(ThirdPartyLoginAction.LoginWithDkt)
            }
            else -> Unit
        }
    }
}
