/*
 * Builds a failure callback that ignores the error and handles the link.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

internal fun ChatbotViewModelImpl.linkClickErrorHandler(link: String): suspend (Throwable) -> Unit = { _ ->
    handleLinkClickError(link)
}
