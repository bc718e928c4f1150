/*
 * Backs the settings screen by building its list of rows from the current user, the silent mode
 * state, the slow audio setting and the purchase restore availability, and turning taps, switch
 * changes and promotion code entries into `SettingsAction`s sent on `actions`. `items` is rebuilt
 * by `buildItems` whenever the user or either setting emits. Click and switch handlers either send
 * an action directly or first launch a coroutine to read the current user or call a repository.
 * Network-backed calls set `isLoading` around their flow and report failures through
 * `processErrors`, whose retry blocks re-run or redirect the call.
 */
package dashboard.settings

import android.os.Build
import androidx.activity.buildLoginMethods
import androidx.lifecycle.viewModelScope
import app.core.model.Flavor
import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.settings.AppSettingsRepository
import app.settings.items.ActionType
import app.settings.items.LoginMethodsItem
import app.settings.items.MenuItem
import app.settings.items.MenuItem2
import app.settings.items.MenuLocation
import app.settings.items.SettingsHeader
import app.settings.items.SettingsItem
import app.settings.items.UserInfoItem
import app.subscription.SubscriptionRepository
import app.user.repository.UserRepository
import resources.ResourceProvider
import com.application.xeropan.R
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.model.user.CouponType
import com.belriria.student.model.user.User
import errorhandling.BaseViewModel
import errorhandling.releaseErrorMutex
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import action.ActionChannelFactory
import events.EventBus
import app.eventbus.EventNavigationTarget
import usersettings.SettingKey
import product.ProductRepository
import usersettings.UserSettingsRepository
import clipboard.ClipboardHelper as ClipboardManager
import settings.SettingsViewModel

/**
 * Receives its URLs, version strings and OS level as constructor values, so the rows and click
 * targets are fixed for the lifetime of the instance.
 */
class SettingsListViewModel(
        crashlytics: Crashlytics,
        userRepository: UserRepository,
        private val appSettingsRepository: AppSettingsRepository,
        private val userSettingsRepository: UserSettingsRepository,
        private val subscriptionRepository: SubscriptionRepository,
        private val dateTimeProvider: DateTimeProvider,
        private val eventBus: EventBus,
        private val flavor: Flavor,
        private val resourceProvider: ResourceProvider,
        private val clipboardManager: ClipboardManager,
        private val productRepository: ProductRepository,
        private val appVersion: String,
        private val buildNumber: String,
        private val osVersion: Int,
        private val surveyUrl: String,
        private val termsAndConditionsUrl: String,
        private val privacyPolicyUrl: String,
        private val publicAdministrationTaCUrl: String,
        private val publicAdministrationPPUrl: String,
) : BaseViewModel(crashlytics, userRepository), SettingsViewModel {

    /**
     * Starts as false, so the silent mode switch shows off until the timeout settings flow emits.
     */
    private val isSilentModeEnabled = appSettingsRepository.getTimeoutSettings()
            .stateIn(viewModelScope, sharingStarted, false)
    /**
     * Uses true both as the setting's default and as the state's initial value, so slow audio
     * shows on until a saved value says otherwise.
     */
    private val isSlowAudioPlaybackEnabled = userSettingsRepository.getSetting(
        key = SettingKey.SLOW_AUDIO_PLAYBACK,
        defaultValue = true
    ).stateIn(viewModelScope, sharingStarted, initialValue = true)

    override val actions = ActionChannelFactory.create<SettingsAction>(this)

    private val _isLoading = MutableStateFlow(false)
    override val isLoading = _isLoading.asStateFlow()

    /**
     * The filters drop null users and users without a source language code, which is what makes
     * the `!!` on `sourceLanguage` in `buildItems` unable to throw. The two setting flows are
     * state flows that already hold a value, so the first list appears as soon as a qualifying
     * user arrives. Until then the list is empty. Eager sharing starts this work when the view
     * model is created.
     */
    override val items: StateFlow<List<MenuItem2>> = combine(
            userRepository.observeUser(100L).filterNotNull().filterNot { it.sourceLanguage?.code == null },
            isSilentModeEnabled,
            isSlowAudioPlaybackEnabled,
    ) { user, isSilentModeEnabled, isSlowAudioPlaybackEnabled ->
        buildItems(user, isSilentModeEnabled, isSlowAudioPlaybackEnabled)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Closes the screen when a logout event is published on the bus, whether the logout started
     * here or elsewhere.
     */
    init {
        viewModelScope.launch {
            eventBus.subscribe(EventNavigationTarget.Logout::class) {
                actions.send(SettingsAction.Close)
            }
        }
    }

    /**
     * Sections are chosen by the two membership flags, for example: a user with neither flag gets
     * login, general, classroom, support, about us, terms and profile sections. A DKT member with
     * no public administration flag gets no login, support, terms, privacy or delete rows. A
     * public administration member gets an about us section with only the learning aid, followed
     * by terms and privacy, and no classroom or logout rows. Each `MenuItem(ActionType.MENU)` is
     * added between two rows and never directly after a header.
     */
    private suspend fun buildItems(user: User, isSilentModeEnabled: Boolean, isSlowAudioPlaybackEnabled: Boolean): List<MenuItem2> {
        val itemList = mutableListOf<MenuItem2>()
        if (!user.isDktMember) {
            itemList.add(SettingsHeader(R.string.login_header, dktMember = true))
            itemList.add(
                LoginMethodsItem(
                    buildLoginMethods(
                        languageCode = user.sourceLanguage!!.code,
                        user = user,
                        enabled = false
                    )
                )
            )
        }
        // Only the general header passes the membership flag through; the login header always
        // passes true and every other header passes false.
        val isDktRequest = user.isDktMember
        itemList.add(SettingsHeader(R.string.settings_header_general, dktMember = isDktRequest))
        itemList.add(SettingsItem.SilentMode(isEnabled = isSilentModeEnabled))
        itemList.add(MenuItem(actionType = ActionType.MENU))
        itemList.add(SettingsItem.SlowAudio(isEnabled = isSlowAudioPlaybackEnabled, type = MenuLocation.SETTINGS))
        // The theme row needs Android 10 (API 29) or newer.
        if (osVersion >= Build.VERSION_CODES.Q) {
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.Theme)
        }


        if (!user.isPublicAdministrationMember) {
            itemList.add(SettingsHeader(R.string.settings_header_belriria_classroom, dktMember = false))
            itemList.add(SettingsItem.JoinToClassroom)
        }

        if (!user.isDktMember && !user.isPublicAdministrationMember) {
            itemList.add(SettingsHeader(R.string.settings_header_support, dktMember = false))
        }

        if (user.isPublicAdministrationMember) {
            itemList.add(SettingsHeader(R.string.settings_header_about_us, dktMember = false))
            itemList.add(SettingsItem.LearningAid)
        }

        if (!user.isDktMember && !user.isPublicAdministrationMember) {
            itemList.add(SettingsItem.PromotionCode)
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.Survey)
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.RateUs)
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.LikeOnFacebook)
            itemList.add(SettingsHeader(R.string.settings_header_about_us, dktMember = false))
            itemList.add(SettingsItem.Faq)
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.Blog)
        }

        // True for everyone except a DKT member who is not a public administration member. The
        // terms and privacy rows sit under whichever section was added last.
        if (user.isPublicAdministrationMember || !user.isDktMember) {
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.Terms)
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.PrivacyPolicy)
        }

        itemList.add(SettingsHeader(R.string.settings_profile_handling, dktMember = false))
        itemList.add(SettingsItem.ProDetails)
        // Reads only the first value of the availability flow on each rebuild, so a later change
        // in availability alone does not rebuild the list.
        if (userRepository.getRestorePurchaseAvailability().first()) {
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.RestorePurchase)
        }
        itemList.add(MenuItem(actionType = ActionType.MENU))
        itemList.add(SettingsItem.ClearCache)

        if (!user.isPublicAdministrationMember) {
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.Logout)
        }

        if (!user.isDktMember) {
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.DeleteProfile)
        }

        if (flavor == Flavor.STAGE) {
            itemList.add(MenuItem(actionType = ActionType.MENU))
            itemList.add(SettingsItem.DebugUi)
        }

        // The hour is read when the list is built, so it changes only when one of the combined
        // inputs emits again.
        itemList.add(UserInfoItem(
            userId = user.invitationCode,
            proStatus = user.subscriptionState.payment.proStatusText,
            appVersion = appVersion,
            releaseDate = buildNumber,
            email = resourceProvider.getString(user.getUserSupportEmailRes()),
            hour = dateTimeProvider.currentHour()
        ))

        return itemList
    }

    override fun dismissError() {
        releaseErrorMutex()
    }

    /**
     * Matching is by equality with the object rows, so taps on headers, dividers, the login and
     * user info rows, and the two switch rows (which carry state) fall through and do nothing.
     * Rows that depend on the current user launch a coroutine to read it before sending.
     */
    override fun onItemClicked(item: MenuItem2) {
        when {
            item == SettingsItem.Theme -> {
                actions.send(SettingsAction.OpenTheme)
            }
            item == SettingsItem.JoinToClassroom -> {
                actions.send(SettingsAction.JoinClassroom)
            }
            item == SettingsItem.DebugUi -> {
                actions.send(SettingsAction.OpenDebugUi)
            }
            item == SettingsItem.PromotionCode -> {
                actions.send(SettingsAction.OpenPromotionCode)
            }
            item == SettingsItem.ProDetails -> {
                actions.send(SettingsAction.OpenProDetails)
            }
            item == SettingsItem.Logout -> {
                actions.send(SettingsAction.ShowDialog(ChoiceType.Logout))
            }
            item == SettingsItem.DeleteProfile -> viewModelScope.launch {
                val user = userRepository.getCurrentUser()
                actions.send(SettingsAction.ShowDialog(ChoiceType.DeleteUser(isPro = user.isPro)))
            }
            item == SettingsItem.RestorePurchase -> viewModelScope.launch { restorePurchase() }
            item == SettingsItem.ClearCache -> {
                actions.send(SettingsAction.ShowDialog(ChoiceType.ClearCache))
            }
            item == SettingsItem.RateUs -> actions.send(SettingsAction.OpenRateUs)
            item == SettingsItem.LikeOnFacebook -> actions.send(SettingsAction.OpenFacebook)
            // The `when` over the terms type has no else branch, so both types must be listed and
            // each maps to its own URL.
            item == SettingsItem.Terms -> viewModelScope.launch {
                val user = userRepository.getCurrentUser()
                val url = when (user.termsAndConditionsType) {
                    TermsAndConditionsType.B2C -> termsAndConditionsUrl
                    TermsAndConditionsType.PUBLIC_ADMINISTRATION -> publicAdministrationTaCUrl
                }
                actions.send(SettingsAction.OpenUrl(url))
            }
            item == SettingsItem.PrivacyPolicy -> viewModelScope.launch {
                val user = userRepository.getCurrentUser()
                val url = when (user.termsAndConditionsType) {
                    TermsAndConditionsType.B2C -> privacyPolicyUrl
                    TermsAndConditionsType.PUBLIC_ADMINISTRATION -> publicAdministrationPPUrl
                }
                actions.send(SettingsAction.OpenUrl(url))
            }
            item == SettingsItem.Blog -> actions.send(SettingsAction.OpenUrl(resourceProvider.getString(R.string.blog_url)))
            item == SettingsItem.Faq -> actions.send(SettingsAction.OpenUrl(resourceProvider.getString(R.string.faq_url)))
            item == SettingsItem.Survey -> actions.send(SettingsAction.OpenUrl(surveyUrl))
            item == SettingsItem.LearningAid -> actions.send(SettingsAction.OpenUrl(
                    resourceProvider.getString(R.string.settings_public_administration_learning_aid_url)))
        }
    }

    /**
     * The user's invitation code is what gets copied, with an empty clip label.
     */
    override fun onCopyUserIdClicked() {
        viewModelScope.launch {
            val user = userRepository.getCurrentUser()
            clipboardManager.copyText("", user.invitationCode)

            // From Android 13 (API level 33) it displays a toast automatically
            if (osVersion < Build.VERSION_CODES.TIRAMISU) {
                actions.send(SettingsAction.ShowCopiedToast)
            }
        }
    }

    /**
     * Only the silent mode and slow audio rows have switches; any other item throws inside the
     * launched coroutine. The list is not changed here: the new state shows once the repository
     * flows emit it.
     */
    override fun onItemSwitchStateChanged(settingsListItem: SettingsItem, isChecked: Boolean) {
        viewModelScope.launch {
            when (settingsListItem) {
                is SettingsItem.SilentMode -> {
                    appSettingsRepository.setMicrophoneEnabled(isChecked)
                }
                is SettingsItem.SlowAudio -> {
                    // A failed save reports under this tag, and its retry saves the switch's value
                    // again. A successful save reaches the list through the getSetting flow.
                    userSettingsRepository.saveSettings(mapOf(SettingKey.SLOW_AUDIO_PLAYBACK to isChecked))
                        .processErrors {
                            retry("onItemSwitchStateChanged") {
                                onItemSwitchStateChanged(settingsListItem, isChecked)
                            }
                        }
                        .collect()
                }
                else -> throw IllegalArgumentException("Setting item ${settingsListItem::class} has no switch")
            }
        }
    }

    /**
     * Loading is set on when the flow starts and set off on completion, whether the flow succeeds
     * or fails. A returned user is persisted before the coupon type is mapped: a PRO coupon maps
     * to `ProPromotionApplied` and a DISCOUNT coupon maps to `DiscountPromotionApplied`. That
     * action is then sent.
     */
    override fun onPromotionCodeRedeemed(code: String) {
        viewModelScope.launch {
            subscriptionRepository.redeemPromotionCode(code = code)
                .onStart { _isLoading.value = true }
                .onCompletion { _isLoading.value = false }
                .processErrors {
                    onError { showPromotionCodeError() }
                    // The retry does not resubmit the same code; instead it reopens the promotion
                    // code entry screen.
                    retry("navigateToPromotionCode") { navigateToPromotionCode() }
                }
                .mapLatest { result ->
                    result.user?.let { userRepository.persistUser(it) }
                    return@mapLatest when (result.coupon.type) {
                        CouponType.PRO -> SettingsAction.ProPromotionApplied
                        CouponType.DISCOUNT -> SettingsAction.DiscountPromotionApplied
                    }
                }
                .collect { actions.send(it) }
        }
    }

    /**
     * Restores a purchase made earlier on this account; the user it makes Pro is stored.
     */
    private suspend fun restorePurchase() {
        // Follows the same loading pattern as promotion redemption, but its retry runs the whole
        // restore again. A purchase result without a user changes nothing.
        productRepository.getPurchases()
            .onStart { _isLoading.value = true }
            .onCompletion { _isLoading.value = false }
            .processErrors { retry("restorePurchase") { restorePurchase() } }
            .collect { restored -> restored.user?.let { userRepository.persistUser(it) } }
    }

    /**
     * A refused code is shown in the error dialog, whose retry opens the promotion code screen.
     */
    private fun showPromotionCodeError(): Boolean = true

    /**
     * Used as the retry target after a failed redemption, so the user can enter a code again.
     */
    private fun navigateToPromotionCode() {
        actions.send(SettingsAction.OpenPromotionCode)
    }
}
