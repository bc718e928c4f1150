/*
 * Runs a choice dialog whose behaviour depends on the ChoiceType set through showChoiceType. The
 * button, cancel and resume callbacks each read the current type from a state flow and then do one
 * of three things: send a ChoiceDialogAction on actions, start a user repository call, or write
 * consent while updating a loading state. That loading state also acts as a guard, because both
 * button handlers return early while a consent write is running. The push-notification path stores
 * a Choice in actionOnResume, which onResume later sends as a result and clears.
 */
package com.belriria.student.feature.choice_dialog

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.learning.timer.ScreenStateHolder
import app.user.repository.UserRepository
import choicedialog.ChoiceDialogView
import choicedialog.ChoiceDialogLoadingState
import choicedialog.PauseTimerCollector
import errorhandling.BaseViewModel
import errorhandling.ErrorAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import usersettings.UserSettingsRepository

class ChoiceViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository,
    internal val lessonTimer: ScreenStateHolder,
    private val srServicePackageName: String,
  ) : BaseViewModel(crashlytics, userRepository), ChoiceDialogView {

  /**
   * Starts as null, so until showChoiceType is called both button handlers reach the null branch
   * and do nothing.
   */
  private val _mode = MutableStateFlow<ChoiceType?>(null)
  private val mode = _mode.asStateFlow()
  /**
   * Set only by the primary button for EnablePushNotifications and consumed once in onResume.
   */
  private var actionOnResume: Choice? = null

  override fun showChoiceType(argument: ChoiceType) {
    _mode.value = argument
  }

  override val choiceTypeFlow: StateFlow<ChoiceType?>
    get() = mode

  override val actions = action.ActionChannelFactory.create<ChoiceDialogAction>(this)

  /**
   * Calling the view model as a function returns the same actions object.
   */
  operator fun invoke() = actions

  private val _loadingState = MutableStateFlow(ChoiceDialogLoadingState.NOT_LOADING)
  private val loadingState = _loadingState.asStateFlow()

  override val uiState: StateFlow<ChoiceDialogLoadingState>
    get() {
      return loadingState
    }

  override fun onPrimaryButtonClicked() {
    viewModelScope.launch {
      // Drops clicks while a consent write is running; for example, a second tap while the state
      // is PRIMARY_BUTTON_LOADING sends nothing.
      if (uiState.first() != ChoiceDialogLoadingState.NOT_LOADING) return@launch
      when (choiceTypeFlow.first()) {
        ChoiceType.LearnFromTargetLanguage -> {
          actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.KEEP_CHOSEN_SOURCE_LANGUAGE))
        }
        ChoiceType.Logout -> {
          logout()
        }
        is ChoiceType.ClearCache -> {
          actions.send(ChoiceDialogAction.ClearCacheAndDismiss)
        }
        is ChoiceType.DeleteUser -> {
          deleteUser()
        }
        is ChoiceType.ChangeB2CProfile -> {
          actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.CHANGE_B2C_PROFILE))
        }
        is ChoiceType.ChangeDktProfile -> {
          actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.CHANGE_DKT_PROFILE))
        }
        is ChoiceType.MissingSpeechRecognizerService,
        ChoiceType.MissingGoogleApp -> {
          // Both missing-service types lead to the same download action for srServicePackageName.
          actions.send(ChoiceDialogAction.DownloadMissingSrServiceAndDismiss(srServicePackageName))
        }
        is ChoiceType.MissingGoogleMicrophonePermission -> {
          actions.send(ChoiceDialogAction.NavigateToGoogleSettingsAndDismiss(srServicePackageName))
        }
        ChoiceType.LeaveLessonConfirmation,
        ChoiceType.LeaveLessonConfirmationForTimer -> {
          // On the leave-lesson dialogs the primary button keeps the user in the lesson; the
          // secondary button leaves it.
          actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.STAY_IN_LESSON))
        }
        is ChoiceType.EnablePushNotifications -> {
          actions.send(ChoiceDialogAction.NavigateToAppNotificationSettings)
          // the dialog is dismissed once the user comes back from the settings screen
          actionOnResume = Choice.DISMISS_PUSH_NOTIFICATIONS
        }
        is ChoiceType.MarketingAndAnalyticalConsent -> {
          // Grants consent. No action is sent from this branch, so the dialog is not dismissed
          // here.
          updateLoadingState(enabled = true, type = ChoiceDialogLoadingState.PRIMARY_BUTTON_LOADING)
        }
        null -> {}
      }
    }
  }

  private fun deleteUser() {
    viewModelScope.launch {
      // The trailing block sends USER_DELETED. Unlike logout, no retry handler is passed.
      userRepository.deleteUser().collectWithActionDispatchingOnError {
        actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.USER_DELETED))
      }
    }
  }

  private fun logout() {
    viewModelScope.launch {
      // Each retry calls logout() again, which launches a new coroutine and a fresh logout flow
      // instead of collecting this one again.
      userRepository.logout().collectWithActionDispatchingOnError(
        // retries the logout when it fails
        onRetry = { _: Throwable -> logout() },
      ) {
        actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.LOGGED_OUT))
      }
    }
  }

  private fun updateLoadingState(enabled: Boolean, type: ChoiceDialogLoadingState) {
    viewModelScope.launch {
      // The state is set before the suspending write and reset after it, so the guards in both
      // button handlers block clicks for the whole write.
      _loadingState.value = type
      userSettingsRepository.setMarketingAndAnalyticalConsent(enabled)
      _loadingState.value = ChoiceDialogLoadingState.NOT_LOADING
    }
  }

  override fun onCancel() {
    viewModelScope.launch {
      // Only the timer variant reports STAY_IN_LESSON on cancel, and it sends SendResult without a
      // dismiss; every other type sends nothing.
      if (choiceTypeFlow.first() == ChoiceType.LeaveLessonConfirmationForTimer) {
        actions.send(ChoiceDialogAction.SendResult(Choice.STAY_IN_LESSON))
      }
    }
  }

  override fun onSecondaryButtonClicked() {
    viewModelScope.launch {
      // Same loading guard as the primary button.
      if (uiState.first() != ChoiceDialogLoadingState.NOT_LOADING) return@launch
      when (choiceTypeFlow.first()) {
        ChoiceType.LearnFromTargetLanguage -> {
          actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.CHANGE_SOURCE_TO_TARGET_LANGUAGE))
        }
        // For these types the secondary button only closes the dialog and returns no Choice.
        ChoiceType.Logout,
        ChoiceType.ClearCache,
        is ChoiceType.DeleteUser,
        ChoiceType.MissingSpeechRecognizerService,
        ChoiceType.MissingGoogleApp,
        is ChoiceType.MissingGoogleMicrophonePermission -> {
          actions.send(ChoiceDialogAction.Dismiss)
        }
        is ChoiceType.ChangeB2CProfile -> {
          actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.CANCEL_B2C_PROFILE_CHANGE))
        }
        is ChoiceType.ChangeDktProfile -> {
          actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.CONTINUE_WITH_OLD_DKT_PROFILE))
        }
        ChoiceType.LeaveLessonConfirmation,
        ChoiceType.LeaveLessonConfirmationForTimer -> {
          actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.LEAVE_LESSON))
        }
        is ChoiceType.EnablePushNotifications -> {
          actions.send(ChoiceDialogAction.SendResultAndDismiss(Choice.DISMISS_PUSH_NOTIFICATIONS))
        }
        is ChoiceType.MarketingAndAnalyticalConsent -> {
          // Denies consent and marks the secondary button as loading instead of the primary one.
          updateLoadingState(enabled = false, type = ChoiceDialogLoadingState.SECONDARY_BUTTON_LOADING)
        }
        null -> {}
      }
    }
  }


  override fun onLinkClicked(url: String) {
    val isEmail = Patterns.EMAIL_ADDRESS.matcher(url).matches()
    if (isEmail) {
      errors.send(ErrorAction.ShowErrorDialog())
    } else {
      actions.send(ChoiceDialogAction.NavigateToWebView(url))
    }
  }

  override fun onResume() {
    viewModelScope.launch {
      // The timer is paused on resume only for the timer variant of the leave-lesson dialog.
      if (choiceTypeFlow.first() == ChoiceType.LeaveLessonConfirmationForTimer) {
        pauseLessonTimer()
      }
    }
    // delivers the result postponed until the user returned to the app
    actionOnResume?.let {
      actions.send(ChoiceDialogAction.SendResultAndDismiss(it))
      // Cleared after sending so that a later resume does not deliver the same result again.
      actionOnResume = null
    }
  }

  private fun pauseLessonTimer() {
    viewModelScope.launch {
      // Collection runs in its own launched coroutine, so pauseLessonTimer returns at once.
      PauseTimerCollector(this@ChoiceViewModelImpl).collect()
    }
  }
}
