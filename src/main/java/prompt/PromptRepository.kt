package prompt

import android.content.Context
import api.TranscriptionApi

/**
 * Where the transcription's prompts are read: the app's resources, in its context.
 */
interface PromptStore {
    val context: Context
}

class AppContextHolder(override val context: Context) : PromptStore

/**
 * The prompts and the transcription service they are given to. Nothing in the app asks it for a
 * transcription yet.
 */
class PromptRepository(private val promptStore: PromptStore, private val transcriptionApi: TranscriptionApi)
