package app.di.factories

/**
 * Dagger module of the chatbot screen: its view models, scoped to the fragment and the lesson
 * activity.
 */
class ChatbotModule
