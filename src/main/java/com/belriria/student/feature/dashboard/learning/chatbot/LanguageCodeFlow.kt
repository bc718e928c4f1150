/*
 * Exposes a flow of Chatbot values as a flow of language codes. On collection it collects the
 * upstream through languageCodeMapper, so each chatbot emits its languageCode to the collector in
 * order.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal val Flow<Chatbot>.languageCodeFlow: Flow<String>
    get() = LanguageCodeFlow(this)

private class LanguageCodeFlow(
    private val upstream: Flow<Chatbot>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(collector.languageCodeMapper)
    }
}
