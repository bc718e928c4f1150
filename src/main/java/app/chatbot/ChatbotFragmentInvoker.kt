/*
 * Wraps a bound function reference so that calling it with no arguments calls onChatTouched on the
 * ChatbotView held as its bound receiver.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotView
import kotlin.jvm.functions.Function0

    class ChatbotFragmentInvoker(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int): kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
        override fun invoke() {
            (boundReceiver as ChatbotView).onChatTouched()
        }
    }
