package app.providers.analytics

import errorhandling.ViewModelContract

/**
 * Screen contract of the trial explainer, the page that tells how the free trial works.
 */
interface TrialExplainerViewModel : ViewModelContract {
    /**
     * The toolbar's chatbot button was tapped.
     */
    fun onChatbotClick()
}
