/*
 * Declares the state and event handlers the profile fragment binds to. State is exposed as
 * StateFlows, and one-shot commands come through the ProfileAction source. Several members have
 * defaults that derive from other members or give fixed null values, so an implementation need not
 * supply them.
 */
package profile

import action.ActionSource
import app.learning.timer.TimerVisibility
import com.belriria.student.model.user.User
import common.Resource
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import selector.LanguageItem
import selector.ProgressItem
import notification2.SimpleDropdownNotification
import stats.LearningStats

/**
 * Contract for the profile screen: the user and their level, the learning statistics, the
 * certificates and leaderboard rows, and the app-review prompt.
 */
interface ProfileViewModel : ViewModelContract, ActionSource<ProfileAction> {
    /**
     * Null until the user is loaded.
     */
    val user: StateFlow<User?>

    /**
     * The user as last seen, before a level-up; its level is shown beside the new one.
     */
    val oldUser: StateFlow<User?>
    val showOldLevel: StateFlow<Boolean>
    /**
     * True during the first load; statsLoading follows it.
     */
    val isFirstLoading: StateFlow<Boolean>

    /**
     * The stat rows load as long as the first loading lasts.
     */
    val statsLoading: StateFlow<Boolean> get() = isFirstLoading

    /**
     * Null until the statistics are loaded.
     */
    val learningResults: StateFlow<LearningStats?>
    /**
     * Reads the same flow as learningResults.
     */
    val learningStats: StateFlow<LearningStats?> get() = learningResults

    /**
     * Nothing here loads these rows' values: they show none.
     */
    val progress: StateFlow<Resource<Int>?> get() = MutableStateFlow(null)
    /**
     * Each read of this default builds a new flow holding null. Collectors see only null unless an
     * implementation overrides it.
     */
    val leaveReviewTitle: StateFlow<Resource<String>?> get() = MutableStateFlow(null)
    val currentLanguage: StateFlow<LanguageItem>
    val currentLevel: StateFlow<ProgressItem>
    val leaveReviewButtonVisibility: StateFlow<TimerVisibility>

    /**
     * True when the certificates and leaderboard rows are shown: they are missed-out features for
     * users outside DKT and public administration.
     */
    val showMissingFeatures: StateFlow<Boolean>
    val dropdownNotification: StateFlow<SimpleDropdownNotification?>

    fun onStart()
    fun onStop()
    fun saveOldUser()
    fun dismissOldLevel()
    fun setScrolledToBottom(isScrolledToBottom: Boolean)
    fun onLevelTextViewFadeIn()
    fun onLevelInfoClick()
    fun onTutorialClick()
    fun onDismissClick()
    fun onProfileSettingsClick()
    fun onLeaveReviewClick()
    fun onUserSentAppReview()
    fun onCertificatesMissingFeatureClick()
    fun onLeaderboardMissingFeatureClick()
}
