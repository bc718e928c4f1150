/*
 * Defines the contract between the join fragment and its view model: the fragment calls the on and
 * show methods for user events, then collects the StateFlow observers and the action stream to
 * render state.
 */
package app.classroom.join

import action.ActionSource
import classroom.ClassroomJoinResult
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

interface ClassroomJoinView : ViewModelContract,
  ActionSource<ClassroomJoinAction> {
  fun observeCodeFieldEnabled(): StateFlow<Boolean>
  fun onClassCodeChanged(code: String)
  fun onJoinClicked()
  fun onBackClicked()
  fun onJoinButtonClicked()
  fun hideKeyboard()
  fun showMessage(title: String, message: String?)
  fun observeSetupMode(): StateFlow<SetupMode>
  fun observeCodeValid(): StateFlow<Boolean>
  fun observeJoinEnabled(): StateFlow<Boolean>
  /**
   * This is null until a result exists, and its collector sets either error text or success text
   * on the code input.
   */
  fun observeClassroomResult(): StateFlow<ClassroomJoinResult?>
  fun observeClassroomDescription(): StateFlow<ClassroomClassDescription?>
  fun observeLoading(): StateFlow<Boolean>
  fun showWebView(url: String)
  fun observeFinished(): StateFlow<Boolean>
  fun observeSubmitting(): StateFlow<Boolean>
  fun clearError()
  fun showLoading()
}
