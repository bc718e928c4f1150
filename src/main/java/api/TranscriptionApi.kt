package api

import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * OpenAI's transcription service, on the chatbot service's client (OpenAiAuthInterceptor).
 */
interface TranscriptionApi {

    /**
     * OpenAI's audio transcription: the recorded file, the model, the language (ISO-639-1) and the
     * prompt that guides it; the answer holds the text heard.
     */
    @Multipart
    @POST("v1/audio/transcriptions")
    suspend fun transcribe(
        @Part file: MultipartBody.Part,
        @Part("model") model: String,
        @Part("language") language: String,
        @Part("prompt") prompt: String,
    ): Transcription
}

/**
 * The text a transcription heard.
 */
data class Transcription(val text: String)
