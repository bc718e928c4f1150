/*
 * Drives the profile screen by turning the observed user, settings flags and loaded learning stats
 * into state flows, and sending one-off UI events through the actions channel. Level-up display
 * works from a snapshot: saveOldUser or onStop stores the current user in oldUser, and each later
 * distinct user emission compares its level against that snapshot to set showOldLevel. Each
 * onStart emits a screen appearance, which is debounced before the app review prompt check runs.
 * It also fetches learning stats, and their arrival ends the first-loading state that the language
 * and level items show.
 */
package profile

import action.createActionChannel as actionChannel
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.learning.timer.TimerVisibility
import app.user.repository.UserRepository
import billing.info.ui.MissedOutFeature
import com.application.xeropan.R
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import errorhandling.BaseViewModel
import app.debounce.DebounceStrategy as DebounceMode
import app.debounce.debounce
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import stats.LearningStats as LearningResults
import chooser.TechnicalIcons.iconFor as iconResForCategory
import notification2.SimpleDropdownNotification
import resources.ResourceProvider
import onboardingitem.ItemSelectionState
import selector.LanguageItem
import app.languagelevel.LanguageLevel
import selector.ProgressItem
import usersettings.SettingKey
import usersettings.UserSettingsRepository

class ProfileViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    dateTimeProvider: DateTimeProvider,
    private val userSettingsRepository: UserSettingsRepository,
    private val resourceProvider: ResourceProvider,
    private val osVersion: Int
) : BaseViewModel(crashlytics, userRepository),
    ProfileViewModel {


    /**
     * Snapshot of the user taken at saveOldUser or onStop; it stays null until one of them runs,
     * so no level-up is flagged before the first snapshot.
     */
    override val oldUser = MutableStateFlow<User?>(null)
    override val user = userRepository
        .observeUser(100L)
        .filterNotNull()
        .distinctUntilChanged()
        .onEach { userProfile ->
            val oldLevel = oldUser.first()?.level?.level
            // A level-up is flagged only when a snapshot exists and the new level is strictly
            // higher: old level 3 and new level 4 gives true, while an equal level or a null
            // snapshot gives false.
            _showOldLevel.value = !(oldLevel == null || userProfile.level.level <= oldLevel)
        }
        .stateIn(viewModelScope, sharingStarted, null)
    private val _showOldLevel = MutableStateFlow(false)
    override val showOldLevel = _showOldLevel.asStateFlow()
    private val _isFirstLoading = MutableStateFlow(true)
    override val isFirstLoading = _isFirstLoading.asStateFlow()

    override val actions = actionChannel<ProfileAction>()

    /**
     * The buffer of one lets emit in onStart return without waiting for the debouncing collector
     * set up in init.
     */
    private val onScreenAppear = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val _dropdownNotification = MutableStateFlow<SimpleDropdownNotification?>(null)
    override val dropdownNotification = _dropdownNotification.asStateFlow()

    /**
     * Sends AppReviewPrompt only when the user did not register with app version 5 or later and
     * the profile settings tooltip flag is still false.
     */
    private suspend fun maybeShowAppReviewPrompt() {
        val hasApp5 =
            userSettingsRepository.getSetting(SettingKey.REGISTERED_WITH_AT_LEAST_APP_VERSION_5, false).first()
        if (hasApp5) return
        val shown =
            userSettingsRepository.getSetting(SettingKey.PROFILE_SETTINGS_TOOLTIP_SHOWN, false).first()
        // osVersion is injected rather than read from Build, and the prompt needs API level Q
        // (Android 10) or higher.
        if (!shown && osVersion >= Build.VERSION_CODES.Q) {
            delay(300L)
            actions.send(ProfileAction.AppReviewPrompt)
        }
    }

    private val isScrolledToBottom = MutableStateFlow(false)

    /**
     * Shows the leave-review button only while the review setting is true and the list is not
     * scrolled to the bottom, and reports UNINITIALIZED until both sources have emitted.
     */
    override val leaveReviewButtonVisibility: StateFlow<TimerVisibility> = run {
        combine(
            isScrolledToBottom,
            userSettingsRepository.getSetting(SettingKey.SHOW_REX_NEW_APP_REVIEW, false)
        ) { isScrolledToBottom, shouldShowReview ->
            if (shouldShowReview && !isScrolledToBottom) TimerVisibility.SHOW else TimerVisibility.HIDE
        }.stateIn(viewModelScope, sharingStarted, TimerVisibility.UNINITIALIZED)
    }

    /**
     * Uses its own user subscription, and reports false until a user arrives and whenever the user
     * belongs to either membership group.
     */
    override val showMissingFeatures = userRepository
        .observeUser(100L)
        .filterNotNull()
        .map { !it.isDktMember && !it.isPublicAdministrationMember }
        .stateIn(viewModelScope, sharingStarted, false)

    /**
     * Loading placeholder with a default English target language, shown until a user with a target
     * language arrives.
     */
    private val defaultLanguageItem = LanguageItem(
        selectionState = ItemSelectionState.DEFAULT,
        isLoading = true,
        label = null,
        targetLanguage = TargetLanguage(LanguageRes.EN, emptyList(), true)
    )
    private val defaultLanguageLevelItem = ProgressItem(ItemSelectionState.DEFAULT, 0)

    /**
     * Users without a target language are filtered out, so the later non-null assertions hold for
     * the value that passed the filter.
     */
    override val currentLanguage = combine(
        isFirstLoading,
        user.filterNotNull().filter { it.targetLanguage != null }
    ) { isFirstLoading, user ->
        defaultLanguageItem.update(
            isFirstLoading, user.targetLanguage!!.selectedIconRes, user.targetLanguage!!.nameResId
        )
    }.stateIn(viewModelScope, sharingStarted, defaultLanguageItem)

    override val currentLevel = combine(
        isFirstLoading,
        user.filterNotNull()
    ) { isFirstLoading, user ->
        val levelPoints = user.currentLevelNameDetails.level
        val levelDisplayName = user.currentLevelNameDetails.displayLevel
        val levelName = user.currentLevelNameDetails.displayName
        val courseRes = user.targetLanguage?.learnedCourse?.courseRes
        // Technical courses take their icon from the level category, which must be non-null. Every
        // other user takes it from the LanguageLevel entry with a matching level, and a level with
        // no matching entry, or an entry with no chooser icon, throws.
        val iconResId = if (user.targetLanguage != null && user.targetLanguage?.learnedCourse != null
            && courseRes != null && courseRes.isTechnical
        ) {
            val category = user.currentLevelNameDetails.icon!!
            iconResForCategory(category, ItemSelectionState.SELECTED)
        } else {
            LanguageLevel.entries.first { it.level == user.currentLevelNameDetails.level }.levelChooserIconId!!
        }
        defaultLanguageLevelItem.update(levelDisplayName, levelName, isFirstLoading, levelPoints, iconResId)
    }.stateIn(viewModelScope, sharingStarted, defaultLanguageLevelItem)

    override fun saveOldUser() {
        oldUser.value = user.value
    }

    override fun dismissOldLevel() {
        _showOldLevel.value = false
    }

    override fun setScrolledToBottom(isScrolledToBottom: Boolean) {
        this.isScrolledToBottom.value = isScrolledToBottom
    }

    override fun onLeaveReviewClick() {
        viewModelScope.launch {
            showLeaveReview(userSettingsRepository)
        }
    }

    override fun onTutorialClick() {
        actions.send(ProfileAction.Tutorial)
    }

    private val _learningResults = MutableStateFlow<LearningResults?>(null)
    override val learningResults = _learningResults.asStateFlow()

    init {
        viewModelScope.launch {
            // Each (debounced) appearance of the screen may trigger the prompt check
            onScreenAppear.debounce(400L, dateTimeProvider, DebounceMode.Default).collect {
                // The check runs in its own coroutine, so its settings reads and 300 ms delay do
                // not hold up the debounced collector.
                viewModelScope.launch {
                    maybeShowAppReviewPrompt()
                }
            }
        }
    }

    override fun onStart() {
        viewModelScope.launch {
            onScreenAppear.emit(Unit)
        }
        viewModelScope.launch {
            // The one-shot stats call is wrapped in a flow so it can go through
            // collectWithActionDispatchingOnError. The first-loading flag is cleared only inside
            // the block that receives the stats.
            flow { emit(userRepository.getLearningStats()) }.collectWithActionDispatchingOnError {
                _learningResults.value = it
                _isFirstLoading.value = false
            }
        }
    }

    override fun onStop() {
        // Same snapshot as saveOldUser, and it also hides any level-up display still pending from
        // this visit.
        oldUser.value = user.value
        _showOldLevel.value = false
    }

    override fun onDismissClick() {
        actions.send(ProfileAction.DismissClick)
    }

    override fun onProfileSettingsClick() {
        actions.send(ProfileAction.ProfileSettings)
    }

    /**
     * Waits 600 ms and for the first non-null user, then asks the view to animate progress from 0
     * to that user's levelUpRatio.
     */
    override fun onLevelTextViewFadeIn() {
        viewModelScope.launch {
            delay(600L)
            actions.send(
                ProfileAction.LevelProgress(
                    0F,
                    user.filterNotNull().first().level.levelUpRatio,
                    shouldCalculate = false
                )
            )
        }
    }

    override fun onLevelInfoClick() {
        actions.send(ProfileAction.LevelInfo)
    }

    override fun onLeaderboardMissingFeatureClick() {
        actions.send(ProfileAction.ShowMissingFeature(
            InfoType.MissingFeature(MissedOutFeature.LEADERBOARD)
        ))
    }

    override fun onCertificatesMissingFeatureClick() {
        actions.send(ProfileAction.ShowMissingFeature(InfoType.MissingFeature(MissedOutFeature.CERTIFICATES)))
    }

    /**
     * Runs a fixed sequence: show the notification and send AppReviewSuccess, send
     * AppReviewDismiss 3 seconds later, then clear the notification 300 ms after that, so it stays
     * visible for about 3.3 seconds.
     */
    override fun onUserSentAppReview() {
        viewModelScope.launch {
            val title =
                resourceProvider.getString(R.string.profile_app_review_success_title)
            val description =
                resourceProvider.getString(R.string.profile_app_review_success_description)
            _dropdownNotification.value = SimpleDropdownNotification(title, description)
            actions.send(ProfileAction.AppReviewSuccess)
            delay(3_000L)
            actions.send(ProfileAction.AppReviewDismiss)
            delay(300L)
            _dropdownNotification.value = null
        }
    }
}
