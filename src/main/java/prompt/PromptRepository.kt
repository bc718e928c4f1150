/*
 * Transcribes a learner's recording. The file is sent to the transcription API as an audio/mp4
 * multipart part named file. The language is cut to its part before the first hyphen, so en-US
 * becomes en. The prompt is built from a string resource with the expected expression, or an empty
 * string when there is none. The response's text is returned.
 */
package prompt

import android.content.Context
import api.TranscriptionApi
import com.application.xeropan.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import speech.adapter.RecordParams
import java.io.File

/**
 * Where the transcription's prompts are read: the app's resources, in its context.
 */
interface PromptStore {
    /**
     * Used only to read string resources.
     */
    val context: Context
}

/**
 * The given context is held for as long as the holder lives.
 */
class AppContextHolder(override val context: Context) : PromptStore

/**
 * The prompts and the transcription service they are given to.
 */
class PromptRepository(private val promptStore: PromptStore, private val transcriptionApi: TranscriptionApi) {

    /**
     * The text heard in the [recording], in the record params' language, with the expression the
     * learner is expected to say in the prompt.
     */
    suspend fun transcribe(recording: File, params: RecordParams): String = transcriptionApi.transcribe(
        MultipartBody.Part.createFormData("file", recording.name, recording.asRequestBody("audio/mp4".toMediaType())),
        "whisper-1",
        params.languageCode.substringBefore('-'),
        promptStore.context.getString(R.string.open_ai_transcription_prompt, params.expectedExpression.orEmpty()),
    ).text
}
