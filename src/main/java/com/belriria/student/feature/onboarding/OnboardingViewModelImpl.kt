/*
 * Drives the onboarding screen: it decides which onboarding variant applies, when the splash is
 * hidden, and which navigation actions reach the UI through an action channel. User data from the
 * user repository feeds the consent flows and the onboarding type. Login steps go through the
 * parent auth view model, and after login doOnLoggedIn either opens a DKT lesson from a pending
 * deeplink or calls navigateForward, which picks the next action from the promotion code and
 * onboarding status. Construction starts the legacy migration, listens for onboarding navigation
 * events, waits for the first deeplink-processed signal before the Rex user init, and tracks a
 * first-open event once. Several handlers share the splash and loading flags and
 * dktDeeplinkRedirectAction, and they set that action before calling startLogin or doOnLoggedIn.
 */
package com.belriria.student.feature.onboarding

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.CouponType
import com.belriria.student.model.user.User
import login.AuthViewModel
import login.AuthenticatorFacade
import onboarding.OnboardingType
import app.onboarding.OnboardingViewModel
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.AnalyticsTimer
import app.crashlytics.Crashlytics
import action.ActionChannel
import action.ActionChannelFactory
import permission.PermissionState
import app.settings.AppSettingsRepository
import events.EventBus
import app.eventbus.EventNavigationTarget
import usersettings.UserSettingsRepository
import app.lesson.LessonRepository
import app.user.repository.UserRepository
import notification.NotificationRepository
import locale.AppLocaleController
import locale.AppLocale
import um.LegacyMigrator
import com.belriria.student.app.classroom.repository.ClassroomRepository
import dagger.internal.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class OnboardingViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    authenticator: AuthenticatorFacade,
    private val analytics: Analytics,
    private val appSettingsRepository: AppSettingsRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val notificationRepository: NotificationRepository,
    private val osVersion: Int,
    private val lessonRepository: LessonRepository,
    private val classroomRepository: ClassroomRepository,
    private val eventBus: EventBus,
    private val legacyMigrator: LegacyMigrator,
    private val appLocaleController: AppLocaleController,
    private val systemLanguageCode: Provider<String?>
) : AuthViewModel(analytics, crashlytics, authenticator, userRepository), OnboardingViewModel {
    /**
     * Set only by onThirdPartyLoginTypeChanged; it starts at Welcome, so isWelcomeLogin is true
     * until the UI reports another type.
     */
    private val thirdPartyLoginType = MutableStateFlow<ThirdPartyLoginType>(ThirdPartyLoginType.Welcome)

    override val isWelcomeLogin: Boolean
        get() = thirdPartyLoginType.value is ThirdPartyLoginType.Welcome

    /**
     * Every navigation, terms, permission and profile-change request in this class is sent here,
     * and the UI reads it through onboardingActions.
     */
    val actions: ActionChannel<OnboardingAction> = ActionChannelFactory.create(this)

    override val onboardingActions: ActionChannel<OnboardingAction>
        get() = actions

    /**
     * mapNotNull drops null users and null flags, so the value stays at false until a user
     * carrying the flag is emitted; Eagerly starts collecting at construction, so first() in
     * onAuthButtonClicked returns the latest known value.
     */
    val isTermsAndConditionsAccepted: StateFlow<Boolean> = userRepository.observeUser(100L)
        .mapNotNull { it?.isTermsAndConditionsAccepted }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isMarketingConsentAccepted = userRepository.observeUser(100L)
        .mapNotNull { it?.isMarketingConsentAccepted }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Declared as Flow but built with stateIn, so collectors get the current value immediately.
     */
    private val isAnalyticalConsentAccepted: Flow<Boolean> = userRepository.observeUser(100L)
        .mapNotNull { it?.isAnalyticalConsentAccepted }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts true; it is cleared by hideSplash, showThrowable, public administration login, an
     * unfinished DKT user in doOnLoggedIn, and navigateForward when it sends a coupon or Default
     * action.
     */
    private val _shouldShowSplash = MutableStateFlow(true)
    override val shouldShowSplash: StateFlow<Boolean> = _shouldShowSplash.asStateFlow()

    private val isPublicAdministrationLoginFlowInProgress = MutableStateFlow(false)

    /**
     * The public administration flag wins over DKT membership, so a DKT member in that flow still
     * gets PUBLIC_ADMINISTRATION. Null users are filtered out, so B2C stays until a user exists.
     */
    override val onboardingType: StateFlow<OnboardingType> = combine(
        isPublicAdministrationLoginFlowInProgress,
        userRepository.observeUser(100L).filterNotNull()
    ) { isPublicAdministrationLogin: Boolean, user: User
        ->
        when {
            isPublicAdministrationLogin -> OnboardingType.PUBLIC_ADMINISTRATION
            user.isDktMember -> OnboardingType.DKT
            else -> OnboardingType.B2C
        }
    }.stateIn(viewModelScope, sharingStarted, OnboardingType.B2C)

    /**
     * Set true by navigateToHome and by onLoginSuccess for a DKT member who has finished
     * onboarding; cleared by showThrowable.
     */
    private val _isLoading = MutableStateFlow(false)

    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * The extra buffer slot lets tryEmit in onDeeplinkProcessed succeed while the collector
     * started in init is busy; with no replay, an emission made before that collector subscribes
     * is not seen.
     */
    private val isDeeplinkProcessingFinished = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    private val isInitRexUserCompleted = MutableStateFlow(false)

    init {
        // Migration runs in its own coroutine, so the rest of init does not wait for it.
        migrateLegacyData()
        viewModelScope.launch {
            // Each Onboarding navigation event on the bus runs navigateForward.
            eventBus.subscribe(EventNavigationTarget.Onboarding::class) {
                navigateForward()
            }
        }
        viewModelScope.launch {
            // take(1) means only the first true signal counts. The Rex user init is skipped when
            // the deeplink left a DKT redirect or a public administration login pending.
            isDeeplinkProcessingFinished.filter { it }.take(1).collectLatest {
                if (dktDeeplinkRedirectAction == null && publicAdministrationLoginAction == null) {
                    initRexUser()
                }
            }
        }

        viewModelScope.launch {
            // first() reads the stored properties once; clearing isFirstOpen after tracking keeps
            // FirstOpen from being sent again on later launches.
            val analyticsProperties = appSettingsRepository.analyticsPropertiesFlow.first()
            if (analyticsProperties.isFirstOpen) {
                analytics.track(arrayOf<AnalyticsEvent>(AnalyticsEvent.FirstOpen), true)
                appSettingsRepository.setAnalyticsProperties {
                    copy(isFirstOpen = false)
                }
            }
        }
    }

    override val marketingConsentState: Flow<Boolean>
        get() = isMarketingConsentAccepted

    private fun migrateLegacyData() {
        viewModelScope.launch {
            legacyMigrator.migrate()
        }
    }

    private fun initRexUser() {
        viewModelScope.launch {
            // The language code is read from the provider at call time and may be null.
            userSettingsRepository.initRexUser(systemLanguageCode.get())
            isInitRexUserCompleted.value = true
        }
    }

    private fun openDktLesson(lessonId: Long, dktAssignmentId: Long, userId: Long) {
        viewModelScope.launch {
            // Both calls run in order in one coroutine, so the assignment is joined before the
            // lesson opens.
            classroomRepository.joinAssignment(userId, dktAssignmentId)
            lessonRepository.openLesson(lessonId)
        }
    }

    override fun onLoginSuccess(isNewUser: Boolean) {
        viewModelScope.launch {
            val user = userRepository.getCurrentUser()
            // Loading shows only for a DKT member who finished onboarding; for example, a new DKT
            // user gets false.
            _isLoading.value = user.isDktMember && user.isOnboardingFinished
            doOnLoggedIn()
        }
    }

    override fun startLogin() {
        viewModelScope.launch {
            userRepository.getCurrentUser()
            // From API 33 on, a runtime permission is requested before logging in
            if (osVersion >= 33) actions.send(OnboardingAction.RequestPermission)
            else super.startLogin()
        }
    }

    override fun openPublicAdministrationTerms() {
        actions.send(OnboardingAction.OpenTerms(TermsAndConditionsType.PUBLIC_ADMINISTRATION))
    }

    override fun onAuthButtonClicked(model: AuthenticationProvider) {
        viewModelScope.launch {
            when (model) {
                // These providers need accepted terms; otherwise the B2C terms open and login does
                // not start from here.
                AuthenticationProvider.TRIAL, AuthenticationProvider.FACEBOOK, AuthenticationProvider.GOOGLE -> {
                    selectAuthProvider(model)
                    if (isTermsAndConditionsAccepted.first()) {
                        startLogin()
                    } else actions.send(OnboardingAction.OpenTerms(TermsAndConditionsType.B2C))
                }

                AuthenticationProvider.DKT -> {
                    // With the redirect cleared, doOnLoggedIn opens no lesson and navigates
                    // forward even for an unfinished DKT user.
                    dktDeeplinkRedirectAction = null
                    selectAuthProvider(AuthenticationProvider.DKT)
                    startLogin()
                }

                else -> throw IllegalArgumentException("This authentication is not supported")
            }
        }
    }

    override val analyticalConsentState: Flow<Boolean>
        get() = isAnalyticalConsentAccepted

    override fun showThrowable(throwable: Throwable?) {
        viewModelScope.launch {
            val user = userRepository.getCurrentUser()
            // The splash is hidden when onboarding is unfinished, or when it is finished and a
            // throwable is given; loading is cleared at once, before the user is loaded.
            if (!user.isOnboardingFinished || (user.isOnboardingFinished && throwable != null)) {
                _shouldShowSplash.value = false
            }
        }
        _isLoading.value = false
    }

    override fun hideSplash() {
        _shouldShowSplash.value = false
    }

    /**
     * Takes the current login state once rather than observing it.
     */
    override suspend fun isLoggedIn(): Boolean = userRepository.observeLoginState().first()

    override fun navigateToHome() {
        _isLoading.value = true
    }

    override fun onThirdPartyLoginTypeChanged(thirdPartyLoginType: ThirdPartyLoginType) {
        this.thirdPartyLoginType.value = thirdPartyLoginType
    }

    override fun onNavigateForward() {
        navigateForward()
    }

    override fun onDktRedirect(dktRedirectAction: DeeplinkAction.DktRedirect) {
        // The redirect is stored before login so that doOnLoggedIn can read its lessonId and
        // dktAssignmentId afterwards.
        dktDeeplinkRedirectAction = dktRedirectAction
        selectAuthProvider(AuthenticationProvider.DKT)
        startLogin()
    }

    override fun onDktRedirectResumed(dktRedirectAction: DeeplinkAction.DktRedirect) {
        dktDeeplinkRedirectAction = dktRedirectAction
        doOnLoggedIn()
    }

    override fun onDktToDktProfileChangeChoice(choice: Choice) {
        when (choice) {
            // The stored user is cleared before the profile change action carries the pending
            // redirect to the UI.
            Choice.CHANGE_DKT_PROFILE -> viewModelScope.launch {
                userRepository.clearUser()
                actions.send(OnboardingAction.DktProfileChange(dktDeeplinkRedirectAction))
            }

            Choice.CONTINUE_WITH_OLD_DKT_PROFILE -> doOnLoggedIn()
            else -> throw IllegalArgumentException("Can't make ${choice.name} choice here!")
        }
    }

    override fun onChoice(choice: Choice) {
        when (choice) {
            Choice.CONTINUE_WITH_OLD_B2C_USER -> {
                // Goes through onLoginSuccess as an existing user, which then runs doOnLoggedIn.
                onLoginSuccess(false)
            }

            Choice.REPLACED_B2C_WITH_DKT_PROFILE -> actions.send(OnboardingAction.DktProfileChange(dktDeeplinkRedirectAction))
            else -> throw IllegalArgumentException("Can't make ${choice.name} choice here!")
        }

    }

    override fun onPermissionStateChanged(permissionState: PermissionState) {
        super.startLogin()
    }

    override fun onDeeplinkProcessed() {
        // Releases the collector started in init, which may then run initRexUser.
        isDeeplinkProcessingFinished.tryEmit(true)
    }

    fun doOnLoggedIn() {
        viewModelScope.launch {
            val user = userRepository.getCurrentUser()
            // Opening a lesson needs DKT membership and both ids; after that it returns without
            // navigating forward or changing the splash.
            if (user.isDktMember && dktDeeplinkRedirectAction?.lessonId != null && dktDeeplinkRedirectAction?.dktAssignmentId != null
            ) {
                val userId = user.id
                val lessonId = dktDeeplinkRedirectAction!!.lessonId!!
                val dktAssignmentId = dktDeeplinkRedirectAction!!.dktAssignmentId!!
                openDktLesson(lessonId, dktAssignmentId, userId)
                return@launch
            }
            // For an unfinished DKT user the splash is hidden, and navigation goes forward only
            // when no redirect is pending; all other users go forward.
            if (user.isDktMember && !user.isOnboardingFinished) {
                _shouldShowSplash.value = false
                if (dktDeeplinkRedirectAction == null) navigateForward()
            } else {
                navigateForward()
            }
        }
    }

    override fun onPublicAdministrationLogin(publicAdministrationLogin: DeeplinkAction.PublicAdministrationLogin) {
        // The locale is set before the provider is selected; the flag then switches onboardingType
        // to PUBLIC_ADMINISTRATION.
        appLocaleController.setLocale(AppLocale.PUBLIC_ADMINISTRATION)
        selectAuthProvider(AuthenticationProvider.PUBLIC_ADMINISTRATION)
        setPublicAdministrationLogin(publicAdministrationLogin)
        isPublicAdministrationLoginFlowInProgress.value = true
        _shouldShowSplash.value = false
    }

    fun navigateForward() {
        viewModelScope.launch {
            // The FirstOpen timer starts on every forward navigation, not only the first.
            analytics.startTimer(AnalyticsTimer(AnalyticsEvent.FirstOpen::class, null))
            val user = userRepository.getCurrentUser()
            // A pending promotion code takes priority. After applyPromotionCode(null), the action
            // is chosen from the coupon type of the user loaded above: a PRO coupon gives
            // ProCoupon and a missing coupon gives Default.
            if (promotionCode != null) {
                applyPromotionCode(null)
                _shouldShowSplash.value = false
                actions.send(
                    when (user.promotionCode?.coupon?.type) {
                        CouponType.PRO -> OnboardingAction.ProCoupon
                        CouponType.DISCOUNT -> OnboardingAction.DiscountCoupon
                        else -> OnboardingAction.Default
                    }
                )
            } else if (user.isOnboardingFinished) {
                // The Finished path leaves the splash flag unchanged.
                actions.send(OnboardingAction.Finished)
            } else {
                _shouldShowSplash.value = false
                actions.send(OnboardingAction.Default)
            }
        }
    }

    override val consentState: Flow<Boolean>
        get() = isTermsAndConditionsAccepted

    override fun resetAuthentication() {
        // The OnboardingReset timer is stopped before the base class resets the authentication
        // state.
        analytics.stopTimer(AnalyticsTimer(AnalyticsEvent.OnboardingReset::class, null))
        super.resetAuthentication()
    }

}
