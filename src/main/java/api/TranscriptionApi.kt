package api

/**
 * OpenAI's transcription service, on the chatbot service's client (OpenAiAuthInterceptor). The
 * prompt repository holds it; nothing in the app asks it anything yet.
 */
interface TranscriptionApi
