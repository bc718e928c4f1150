/*
 * Wraps a String collector so that each emitted Chatbot is passed downstream as just its
 * languageCode, in order, while the caller waits.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector

internal val FlowCollector<String>.languageCodeMapper: FlowCollector<Chatbot>
    get() = LanguageCodeMapper(this)

private class LanguageCodeMapper(
    private val downstream: FlowCollector<String>,
) : FlowCollector<Chatbot> {
    override suspend fun emit(value: Chatbot) {
        downstream.emit(value.languageCode)
    }
}
