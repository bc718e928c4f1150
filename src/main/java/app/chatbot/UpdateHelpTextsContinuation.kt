/*
 * Holds the suspended state of ChatbotViewModelImpl.updateHelpTexts: label records where to
 * resume, the other fields keep values across the suspension, and invokeSuspend re-enters
 * updateHelpTexts with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@kotlin.coroutines.jvm.internal.DebugMetadata(className = "com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl", sourceFile = "ChatbotViewModelImpl.kt", lineNumbers = [496], methodName = "updateHelpTexts")
    internal class UpdateHelpTextsContinuation(val viewModel: ChatbotViewModelImpl, completion: Continuation<Any?>?): ContinuationImpl(completion) {
        var label = 0
        var lastViewModel: ChatbotViewModelImpl? = null
        var helpTexts: ChatbotOption? = null

        var result: Any? = null

        override fun invokeSuspend(result: Result<Any?>): Any? {
            // Saved first so that the re-entered updateHelpTexts can read the outcome of the call
            // it was waiting on.
            this.result = result
            // The high bit tells updateHelpTexts that it is being resumed
            this.label = label or Int.MIN_VALUE
            return viewModel.updateHelpTexts(null, null,  this)
        }
    }
