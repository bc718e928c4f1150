/*
 * Looks up prompt strings in a chosen language instead of the device's language, and turns HTML
 * text into plain text.
 */
package app.localization

import android.content.Context
import android.content.res.Configuration
import androidx.core.text.HtmlCompat
import com.belriria.student.model.core.LanguageRes
import java.util.Locale

/**
 * The prompt of that id (the string resource of that name) as it reads in the given language, so
 * the chatbot can say it in the language it teaches.
 */
fun getPrompt(promptId: String, context: Context, languageRes: LanguageRes): String {
    // Changes a copy of the configuration, so the app's own resources keep the device locale.
    val configuration = Configuration(context.resources.configuration).apply { setLocale(Locale(languageRes.code)) }
    val localized = context.createConfigurationContext(configuration)
    // A name with no matching string resource gives id 0, and getString then throws
    // Resources.NotFoundException.
    return localized.getString(localized.resources.getIdentifier(promptId, "string", context.packageName))
}

/**
 * The text as it reads, without its HTML markup.
 */
fun String.stripMarkup(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
