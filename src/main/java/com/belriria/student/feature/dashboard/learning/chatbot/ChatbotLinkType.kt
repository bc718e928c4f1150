/*
 * Lists four link destinations as plain constants that carry no data or behaviour of their own.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

/**
 * Where a link of a chatbot text leads: within the bot's own graph, to the dashboard (outside the
 * lesson or inside its graph), or to a web page.
 */
enum class ChatbotLinkType {
    BOT_INTERNAL,
    DASHBOARD_EXTERNAL,
    DASHBOARD_INTERNAL,
    EXTERNAL
}
