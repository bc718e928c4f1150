package language

import com.application.xeropan.R
import com.belriria.student.model.core.LanguageRes

/**
 * The message asking to let the Google app use the microphone, for a language's code: one wording
 * in the app's resources, which the system shows in the device's language; null for a code the app
 * does not know.
 */
fun String.getMessageRes(): Int? =
    LanguageRes.entries.firstOrNull { it.code == this }?.let { R.string.missing_google_microphone_permission_message }
