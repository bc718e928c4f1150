/*
 * Drives a multi-step login screen whose current step lives in one state flow; the button label,
 * the enabled flag and the meaning of each click are all derived from that step. onScreenOpened
 * runs refreshState, which reads the B2C user token, app settings, DKT registration and
 * subscription-cancellation status to pick the starting step through next. Entering the
 * verification step starts polling the authenticator once per ticker emission, updating a
 * countdown until the token is accepted, fails or the timeout runs out. Click handlers turn the
 * step into events on the action channel or errors on the inherited error channel, and several of
 * them suspend until updateState has supplied the values they need.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.ActionChannelFactory
import app.crashlytics.Crashlytics
import app.device.DeviceRepository
import com.belriria.student.app.learning.timer.Ticker
import app.settings.AppSettingsRepository
import app.subscription.SubscriptionRepository
import app.user.repository.UserRepository
import errorhandling.ErrorAction
import app.lesson.Fallible.Failure
import app.lesson.Fallible.Success
import errorhandling.BaseViewModel
import institutionallogin.InstitutionalLoginViewModel
import login.AuthenticatorFacade
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

class InstitutionalLoginViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    internal val subscriptionRepository: SubscriptionRepository,
    private val ticker: Ticker,
    private val authenticator: AuthenticatorFacade,
    private val appSettingsRepository: AppSettingsRepository,
    private val deviceRepository: DeviceRepository
) : BaseViewModel(crashlytics, userRepository), InstitutionalLoginViewModel {
    /**
     * Holds the running poll so that success, a hard failure or a new login callback can stop it;
     * pollEmailVerification overwrites it on every call.
     */
    private var pollEmailVerificationJob: Job? = null

    internal val actions = ActionChannelFactory.create<InstitutionalLoginEvent>(this)

    /**
     * Starts as null so that next can tell, through compareAndSet, whether updateState has already
     * supplied a step.
     */
    private val _step = MutableStateFlow<InstitutionalLoginStep?>(null)
    private val step = _step.asStateFlow()
    internal val _dktLoginRequirement = MutableStateFlow<DktLoginRequirement?>(null)
    /**
     * Stays null until updateState runs; refreshState treats null as false, while click handlers
     * using filterNotNull wait for a value.
     */
    internal val _isPro = MutableStateFlow<Boolean?>(null)
    private val _cancelSubscriptionFaqType = MutableStateFlow<CancelSubscriptionFaqType?>(null)
    private val _publicAdministrationAuthToken = MutableStateFlow<String?>(null)
    private val _publicAdministrationPollToken = MutableStateFlow<String?>(null)

    internal val _isLoading = MutableStateFlow(false)
    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val invitationCode = userRepository.observeUser(B2C_USER_ID)
        .map { it?.invitationCode }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    internal val b2cUserAuthToken = userRepository.observeUser(B2C_USER_ID)
        .map { it?.token }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * distinctUntilChanged means setting the same step again does not re-trigger the polling
     * collector in init.
     */
    private val firstStep = _step.filterNotNull().distinctUntilChanged()

    /**
     * Seconds left until the e-mail verification times out; it is 0 before polling starts, so the
     * primary button starts enabled.
     */
    private val timeDownCounter = MutableStateFlow(0)

    init {
        // Starts polling the e-mail verification whenever the verification step is shown.
        viewModelScope.launch {
            firstStep
                .filter { it == InstitutionalLoginStep.PublicAdministrationLoginVerification }
                .collectLatest {
                    // Waits until a poll token exists; pollEmailVerification launches its own job
                    // in viewModelScope, so collectLatest cancelling this block on a later step
                    // does not stop a poll that has already started.
                    pollEmailVerification(_publicAdministrationPollToken.filterNotNull().first())
                }
        }
    }

    override fun getStep(): StateFlow<InstitutionalLoginStep?> = step

    /**
     * Only on the verification step is the countdown shown, padded to two digits, for example 7
     * becomes "07".
     */
    override val primaryButtonLabelParam = combine(
        step,
        timeDownCounter
    ) { step: InstitutionalLoginStep?, timeDown: Int ->
        val formattedTimeDown = "%02d".format(timeDown)
        (if (step is InstitutionalLoginStep.PublicAdministrationLoginVerification) formattedTimeDown else null).toString()
    }.stateIn(viewModelScope, sharingStarted, null)

    override val isPrimaryButtonEnabled = combine(
        step,
        timeDownCounter
    ) { step: InstitutionalLoginStep?, timeDown: Int ->
        when (step) {
            InstitutionalLoginStep.PublicAdministrationLoginVerification -> {
                // The button stays disabled while the countdown is above zero, so a new login
                // attempt is only possible once the timeout has passed.
                timeDown <= 0
            }

            else -> true
        }
    }.stateIn(viewModelScope, sharingStarted, false)

    override fun getActions(): ActionChannel<InstitutionalLoginEvent> = actions

    override fun updateState(
        cancelSubscriptionFaqType: CancelSubscriptionFaqType?,
        dktLoginRequirement: DktLoginRequirement?,
        step: InstitutionalLoginStep,
        publicAdministrationAuthToken: String?,
        publicAdministrationPollToken: String?,
        isPro: Boolean
    ) {
        // Restores the full screen state at once; the step is written first, so the init collector
        // can react to a verification step before the poll token below is set and simply waits for
        // it.
        _step.value = step
        _dktLoginRequirement.value = dktLoginRequirement
        _isPro.value = isPro
        _cancelSubscriptionFaqType.value = cancelSubscriptionFaqType
        _publicAdministrationAuthToken.value = publicAdministrationAuthToken
        _publicAdministrationPollToken.value = publicAdministrationPollToken
    }

    override fun onScreenOpened() {
        viewModelScope.launch {
            refreshState()
        }
    }

    override fun onCancelSubscriptionFaqClosed() {
        viewModelScope.launch {
            actions.send(
                InstitutionalLoginEvent.CancelSubscriptionFaqClosed(
                    step = InstitutionalLoginStep.CancelSubscriptionReadFaqAgain,
                    isPro = _isPro.filterNotNull().first(),
                    dktLoginRequirement = _dktLoginRequirement.filterNotNull().first(),
                    cancelSubscriptionFaqType = _cancelSubscriptionFaqType.filterNotNull().first()
                )
            )
        }
    }

    override fun cancelSubscription() {
        viewModelScope.launch {
            CancelSubscriptionCoroutine(this@InstitutionalLoginViewModelImpl).invoke()
        }
    }

    override fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            // Suspends until a step is set, so a click before any step exists is handled as soon
            // as one arrives.
            when (val currentStep = step.filterNotNull().first()) {
                InstitutionalLoginStep.B2cToDktLogin -> {
                    FinishB2cToDktLoginCoroutine(this@InstitutionalLoginViewModelImpl).invoke()
                }

                InstitutionalLoginStep.B2cToDktLoginSuccessLoggedInUser,
                InstitutionalLoginStep.B2cToDktLoginSuccessTrialUser -> {
                    // Waits for updateState or another writer to set the pro flag; pro users go on
                    // to cancel their subscription, others leave the flow.
                    if (_isPro.filterNotNull().first()) {
                        navigateToCancelSubscription()
                    } else {
                        closeInstitutionalLogin()
                    }
                }

                InstitutionalLoginStep.CancelSubscription -> {
                    // Launches a separate coroutine, so this handler returns before the
                    // cancellation finishes.
                    cancelSubscription()
                }

                InstitutionalLoginStep.CancelSubscriptionSuccess,
                InstitutionalLoginStep.CancelSubscriptionReadFaqAgain -> {
                    closeInstitutionalLogin()
                }

                InstitutionalLoginStep.CancelSubscriptionError -> {
                    val cancelSubscriptionFaqType = _cancelSubscriptionFaqType.filterNotNull().first()
                    actions.send(InstitutionalLoginEvent.CancelSubscriptionFaq(cancelSubscriptionFaqType))
                }

                InstitutionalLoginStep.PublicAdministrationLoginVerification -> {
                    // Requires updateState to have stored an auth token; a null value throws here
                    // inside the launched coroutine.
                    val token = _publicAdministrationAuthToken.first()!!
                    initiatePublicAdministrationLogin(token)
                }

                InstitutionalLoginStep.PublicAdministrationAuthSuccess -> {
                    actions.send(InstitutionalLoginEvent.PublicAdministrationAuthSuccess)
                }

                is InstitutionalLoginStep.PublicAdministrationAuthError -> {
                    errors.send(
                        ErrorAction.ContactSupport(
                            throwable = currentStep.throwable,
                            token = _publicAdministrationAuthToken.first()
                        )
                    )
                }

                else -> {
                    // Do nothing.
                }
            }
        }
    }

    override fun onSecondaryButtonClicked() {
        viewModelScope.launch {
            // Unlike the primary handler this does not wait, so a null step falls into the else
            // branch.
            when (step.first()) {
                InstitutionalLoginStep.B2cToDktLogin -> {
                    actions.send(InstitutionalLoginEvent.B2cToDktLoginSecondary)
                }

                InstitutionalLoginStep.CancelSubscriptionError,
                InstitutionalLoginStep.CancelSubscription -> {
                    closeInstitutionalLogin()
                }

                InstitutionalLoginStep.CancelSubscriptionReadFaqAgain -> {
                    actions.send(
                        InstitutionalLoginEvent.CancelSubscriptionFaqSecondary(
                            _cancelSubscriptionFaqType.filterNotNull().first()
                        )
                    )
                }

                is InstitutionalLoginStep.PublicAdministrationAuthError -> {
                    actions.send(
                        InstitutionalLoginEvent.PublicAdministrationAuthErrorSecondary
                    )
                }

                else -> {
                    // Throws IllegalStateException inside the launched coroutine for every step
                    // not listed above, including null.
                    error("This step should not contain secondary button at all!")
                }
            }
        }
    }

    override fun onLinkClicked(url: String) {
        viewModelScope.launch {
            // Only link targets shaped like an e-mail address open the support contact; any other
            // URL is ignored.
            if (Patterns.EMAIL_ADDRESS.matcher(url).matches()) {
                errors.send(
                    ErrorAction.ContactSupport(
                        token = _publicAdministrationAuthToken.first()
                    )
                )
            }
        }
    }

    override fun getInvitationCode(): StateFlow<String?> {
        return invitationCode
    }

    private suspend fun refreshState() {
        _isLoading.value = true

        // Without a stored B2C token there is nothing to migrate, so the screen is closed and no
        // step is chosen.
        if (b2cUserAuthToken.first().isNullOrEmpty()) {
            actions.send(InstitutionalLoginEvent.CloseInstitutionalLogin)
            return
        }

        // On a first open updateState has not run yet, so the pro flag counts as false.
        val isPro = _isPro.first() ?: false
        val appSettings = appSettingsRepository.observeAppSettings().first()
        // The DKT requirement is only looked up when both DKT settings are true; a missing
        // settings object or either flag off gives NOTHING_TO_DO.
        val dktLoginRequirement =
            if ((appSettings?.dualKnowledgeTracingApiEnabled == true
                        && appSettings.dualKnowledgeTracingLoginEnabled == true)
            ) {
                getDktLoginRequirement(isPro = isPro)
            } else {
                DktLoginRequirement.NOTHING_TO_DO
            }

        _isLoading.value = false

        val failedComingAfterCancelSubscription: Boolean
        val cancellingSubscription: Boolean

        // Success means a cancellation request is active and the cancel step is shown; on Failure,
        // with cancellation supported, the remaining-seconds check picks error (Available,
        // PaidDktUser) or cancelling (Unavailable); without support both flags stay false.
        when (subscriptionRepository.getActiveEFormCancellationRequested().await()) {
            is Success -> {
                cancellingSubscription = true
                failedComingAfterCancelSubscription = false
            }

            is Failure -> {
                if (appSettings?.appSupportsCancelSubscription == true) {
                    val cancelSubscriptionError = handleCancelSubscriptionError()
                    if (cancelSubscriptionError) {
                        cancellingSubscription = false
                        failedComingAfterCancelSubscription = true
                    } else {
                        cancellingSubscription = true
                        failedComingAfterCancelSubscription = false
                    }
                } else {
                    cancellingSubscription = false
                    failedComingAfterCancelSubscription = false
                }
            }
        }

        // Must be written before next, which reads this flow to choose between the DKT and the
        // remaining branches.
        _dktLoginRequirement.value = dktLoginRequirement

        next(
            cancellingSubscription = cancellingSubscription,
            failedComingAfterCancelSubscription = failedComingAfterCancelSubscription,
            isPro = isPro
        )
    }

    private fun closeInstitutionalLogin() {
        viewModelScope.launch {
            actions.send(InstitutionalLoginEvent.CloseInstitutionalLogin)
        }
    }

    private fun navigateToLoginSuccess() {
        viewModelScope.launch {
            actions.send(
                InstitutionalLoginEvent.LoginSuccess(
                    isPro = _isPro.first() ?: false,
                    dktLoginRequirement = _dktLoginRequirement.first(),
                    cancelSubscriptionFaqType = _cancelSubscriptionFaqType.first()
                )
            )
        }
    }

    private fun navigateToCancelSubscription() {
        viewModelScope.launch {
            NavigateToCancelSubscriptionCoroutine(this@InstitutionalLoginViewModelImpl).invoke()
        }
    }

    /**
     * Each ticker value is taken as elapsed seconds; with a 60-second timeout the values 0 to 60
     * set the counter from 60 down to 0 and check the token each time, and 61 ends the flow. A
     * missing setting gives a timeout of 0, so only an elapsed value of 0 passes.
     */
    private fun pollEmailVerification(token: String) {
        pollEmailVerificationJob = viewModelScope.launch {
            val emailVerificationTimeoutSecs =
                appSettingsRepository.observeAppSettings().first()?.emailVerificationTimeoutSecs?.toLong() ?: 0L

            ticker.listen()
                .takeWhile { timeElapsed -> emailVerificationTimeoutSecs - timeElapsed >= 0 }
                .collect { timeElapsed ->
                    timeDownCounter.value = (emailVerificationTimeoutSecs - timeElapsed).toInt()
                    // The token is checked on every tick, so the authenticator is called once per
                    // ticker emission until success or a non-verification error.
                    handleEmailVerification(token)
                }
        }
    }

    private suspend fun handleEmailVerification(token: String) {
        when (val result = authenticator.checkTokenState(token)) {
            is Success -> {
                // This runs inside the very job being cancelled; the following assignments do not
                // suspend, so the step still changes before the cancellation takes effect at the
                // next suspension point.
                pollEmailVerificationJob?.cancel()
                pollEmailVerificationJob = null
                _step.value = InstitutionalLoginStep.PublicAdministrationAuthSuccess
            }

            is Failure -> {
                // An unverified e-mail keeps the polling alive, any other error ends it.
                if (result.error !is AuthEmailNotVerifiedError) {
                    pollEmailVerificationJob?.cancel()
                    pollEmailVerificationJob = null
                    // The error is cast to Throwable, so a Failure whose error is not a Throwable
                    // throws ClassCastException here.
                    _step.value = InstitutionalLoginStep.PublicAdministrationAuthError(result.error as Throwable)
                }
            }
        }
    }

    /**
     * Returns true when the remaining-seconds result is Available or PaidDktUser, and false only
     * for Unavailable; refreshState maps true to the cancellation-error path.
     */
    private suspend fun handleCancelSubscriptionError(): Boolean {
        with(appSettingsRepository) {
            return when (activeSubSecondsRemaining().await()) {
                is ActiveSubSecondsRemaining.Available -> true

                is ActiveSubSecondsRemaining.PaidDktUser -> true

                is ActiveSubSecondsRemaining.Unavailable -> false
            }
        }
    }

    /**
     * The branches are checked in priority order: an active cancellation beats a pending DKT
     * login, which beats a cancellation error, which beats the pro result.
     */
    private suspend fun next(
        cancellingSubscription: Boolean,
        failedComingAfterCancelSubscription: Boolean,
        isPro: Boolean
    ) {
        _isLoading.value = false
        if (cancellingSubscription) {
            _cancelSubscriptionFaqType.value = CancelSubscriptionFaqType.GENERIC
            _step.value = InstitutionalLoginStep.CancelSubscription
        } else if (_dktLoginRequirement.first() != DktLoginRequirement.NOTHING_TO_DO) {
            _step.value = InstitutionalLoginStep.B2cToDktLogin
        } else if (failedComingAfterCancelSubscription) {
            _cancelSubscriptionFaqType.value = CancelSubscriptionFaqType.GENERIC
            _step.value = InstitutionalLoginStep.CancelSubscriptionError
        } else if (
            isPro
        ) {
            _step.value =
                if (_dktLoginRequirement.first() == DktLoginRequirement.NOTHING_TO_DO)
                    InstitutionalLoginStep.B2cToDktLoginSuccessTrialUser
                else
                    InstitutionalLoginStep.B2cToDktLoginSuccessLoggedInUser
        } else {
            // Only fills in a step when none exists, so a step already restored through
            // updateState is kept.
            _step.compareAndSet(null, InstitutionalLoginStep.OnScreenOpened)
        }
    }

    /**
     * A successful registration check gives LOGGED_IN_ALREADY when registered; otherwise pro users
     * get LOGGED_IN_ALREADY and others NEED_TO_LOGIN after a successful check or NOTHING_TO_DO
     * after a failed one.
     */
    private suspend fun getDktLoginRequirement(isPro: Boolean): DktLoginRequirement {
        val dktRegistrationStatus = appSettingsRepository.isUserRegisteredAtDkt()

        if (dktRegistrationStatus is Success) {
            return if (dktRegistrationStatus.value) {
                DktLoginRequirement.LOGGED_IN_ALREADY
            } else {
                if (isPro) {
                    DktLoginRequirement.LOGGED_IN_ALREADY
                } else {
                    DktLoginRequirement.NEED_TO_LOGIN
                }
            }
        } else {
            return if (isPro) {
                DktLoginRequirement.LOGGED_IN_ALREADY
            } else {
                DktLoginRequirement.NOTHING_TO_DO
            }
        }
    }

    /**
     * Exchanges the auth token and the device id for a new poll token, then restarts polling with
     * it; the step stays the same, so the init collector does not fire again.
     */
    private fun initiatePublicAdministrationLogin(token: String) {
        viewModelScope.launch {
            _isLoading.value = true

            val loginCallbackResult = authenticator.loginCallback(
                token = token,
                deviceId = deviceRepository.deviceId().first()
            )

            _isLoading.value = false

            when (loginCallbackResult) {
                is Success -> {
                    _publicAdministrationPollToken.value = loginCallbackResult.value
                    // Stops the previous poll before the new one replaces the stored job, so two
                    // polls never update the countdown together.
                    pollEmailVerificationJob?.cancel()
                    pollEmailVerification(loginCallbackResult.value)
                }

                is Failure -> {
                    // The step change shows the error screen and leaves any running poll
                    // untouched, since only success reaches the cancel above.
                    _step.value = InstitutionalLoginStep.PublicAdministrationAuthError(
                        (loginCallbackResult.error as Throwable)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Fixed user id passed to observeUser for both the invitation code and the B2C auth token.
         */
        private const val B2C_USER_ID = 99L
    }
}
