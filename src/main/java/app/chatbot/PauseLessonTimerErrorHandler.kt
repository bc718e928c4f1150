/*
 * Error handler that registers a retry under the key pauseLessonTimer; the retry calls the view
 * model's pauseLessonTimer again.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import errorhandling.BaseViewModel

class PauseLessonTimerErrorHandler(private val viewModel: ChatbotViewModelImpl) : (BaseViewModel.ErrorScope) -> Unit {
    override fun invoke(errorHandler: BaseViewModel.ErrorScope) {
        errorHandler.retry("pauseLessonTimer") {
            viewModel.pauseLessonTimer()
        }
    }
}
