/*
 * Single shared chatbot option whose control action is SEND_HELP.
 */
package app.chatbot

data object RequestHelp : ChatbotOption("helpuiinput", false, ChatControlAction.SEND_HELP)
