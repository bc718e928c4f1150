/*
 * A view model contract with no members of its own, together with its implementation.
 */
package com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import errorhandling.ViewModelContract

/**
 * The microphone permission sheet's view model; the sheet only hands its answer back.
 */
interface MicrophonePermissionViewModel : ViewModelContract

/**
 * Crashlytics and the user repository are only passed on to BaseViewModel; nothing else is added.
 */
class MicrophonePermissionViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), MicrophonePermissionViewModel
