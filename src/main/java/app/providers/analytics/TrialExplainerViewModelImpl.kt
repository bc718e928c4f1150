package app.providers.analytics

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import errorhandling.BaseViewModel

/**
 * The trial explainer's view model.
 */
class TrialExplainerViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val analytics: Analytics,
) : BaseViewModel(crashlytics, userRepository), TrialExplainerViewModel {

    /**
     * No support chat is in this build, so the chatbot button leads nowhere.
     */
    override fun onChatbotClick() = Unit
}
