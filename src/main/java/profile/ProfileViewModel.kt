package profile

import action.ActionSource
import app.learning.timer.TimerVisibility
import com.belriria.student.model.user.User
import common.Resource
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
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
    val isFirstLoading: StateFlow<Boolean>
    val statsLoading: StateFlow<Boolean>

    /**
     * Null until the statistics are loaded.
     */
    val learningStats: StateFlow<LearningStats?>
    val progress: StateFlow<Resource<Int>?>
    val leaveReviewTitle: StateFlow<Resource<String>?>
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
