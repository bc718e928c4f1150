/*
 * Turns the view model's one-shot ChatbotActions into work on the fragment. subscribeToActions
 * feeds the action stream into a private collector. That collector either changes the fragment's
 * views or passes the action on to the navigation controller, the permission requester or the
 * shared view model. The microphone permission request is a round trip: the result goes back into
 * the view model, which may emit further actions on the same stream.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.Manifest
import com.application.xeropan.R
import com.belriria.student.feature.choice_dialog.ChoiceType
import app.chatbot.fadeInAndShow
import app.chatbot.fadeOutAndHide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.NavHostFragment as NavControllerHelper

object SubscribeToActionsCoroutine {
    /**
     * This call suspends until the actions flow completes or the scope is cancelled, so it needs
     * its own coroutine. The receiver scope is kept for the permission request's coroutine
     * context.
     */
    suspend fun CoroutineScope.subscribeToActions(fragment: ChatbotFragment) {
        fragment.viewModel.observeActions().collect(ActionHandler(fragment, this))
    }

    /**
     * collect waits for each emit to return, so actions run strictly in order. A slow permission
     * request holds back every action queued behind it.
     */
    private class ActionHandler(
        private val fragment: ChatbotFragment,
        private val scope: CoroutineScope
    ) : FlowCollector<ChatbotAction> {
        override suspend fun emit(action: ChatbotAction) {
            when (action) {
                ChatbotAction.ShowMicrophonePermissionDialog -> {
                    val navController = NavControllerHelper.findNavController(fragment)
                    navController.navigate(
                        R.id.action_chatbotFragment_to_microphonePermissionFragment, null, null)
                }
                ChatbotAction.RequestMicrophonePermission -> {
                    // Suspends until the system answers for RECORD_AUDIO, running in the
                    // collecting scope's context.
                    val microphonePermissionState = fragment.permissionRequester.request(
                        activity = fragment.requireActivity(),
                        coroutineContext = scope.coroutineContext,
                        permission = Manifest.permission.RECORD_AUDIO
                    )

                    // Returns the resulting PermissionState to the view model, which decides what
                    // follows.
                    fragment.viewModel.onPermissionResult(microphonePermissionState)
                }
                ChatbotAction.ShowHelp -> {
                    // ShowHelp moves the help MotionLayout to its end state, and HideHelp moves it
                    // back to its start state.
                    fragment.binding.helpContainer.transitionToEnd()
                }
                ChatbotAction.HideHelp -> {
                    fragment.binding.helpContainer.transitionToStart()
                }
                ChatbotAction.HideKeyboard -> {
                    fragment.keyboardManager.hideKeyboard(fragment.binding.chatInput.textInput)
                }
                ChatbotAction.ShowTranslation -> {
                    // Both translation branches fade the machine-translation container through the
                    // fragment's shared animationRunner.
                    fragment.binding.machineTranslationContainer.fadeInAndShow(fragment.animationRunner)
                }
                ChatbotAction.HideTranslation -> {
                    fragment.binding.machineTranslationContainer.fadeOutAndHide(fragment.animationRunner)
                }
                is ChatbotAction.SetLessonProgress ->
                    fragment.sharedViewModel.onAnswerSubmitted(action.lessonProgress)
                is ChatbotAction.Close -> {
                    // The keyboard is hidden first, then the progression and reached goals are
                    // handed over.
                    fragment.keyboardManager.hideKeyboard(fragment.binding.chatInput.textInput)
                    fragment.sharedViewModel.updateAnswers(action.progression, action.reachedGoals)
                }
                // The three missing-service actions only ask the shared view model to show a
                // choice. The Google-microphone one forwards its descriptionRes unchanged.
                ChatbotAction.ShowMissingSrServiceChoice -> {
                    fragment.sharedViewModel.showChoice(ChoiceType.MissingSpeechRecognizerService)
                }

                is ChatbotAction.ShowMissingGoogleMicrophonePermissionChoice ->
                    fragment.sharedViewModel.showChoice(
                        ChoiceType.MissingGoogleMicrophonePermission(action.descriptionRes)
                    )

                ChatbotAction.ShowMissingGoogleAppChoice -> {
                    fragment.sharedViewModel.showChoice(
                        ChoiceType.MissingGoogleApp
                    )
                }
            }
        }
    }
}
