package app.language

import androidx.annotation.StringRes
import com.application.xeropan.R

/**
 * The message asking to let the Google app use the microphone, for the learner whose language has
 * this code; the app has it in one wording for every language.
 */
@StringRes
fun missingMicrophonePermissionMessage(code: String): Int = R.string.missing_google_microphone_permission_message
