/*
 * Picks the app's default language code from the device's system locale, falling back to English
 * when the code is not one that LanguageRes defines.
 */
package app.di.factories

import android.content.res.Resources
import android.os.Build
import com.belriria.student.model.core.LanguageRes

class DefaultAppLanguageProvider(
    private val module: AppModule
) : dagger.internal.Factory<String> {
    override fun get(): String {
        // API 24 added a locale list whose first entry is the primary locale; older versions
        // expose a single locale.
        val locale = if (Build.VERSION.SDK_INT >= 24) {
            Resources.getSystem().configuration.locales.get(0)
        } else {
            Resources.getSystem().configuration.locale
        }
        val language = locale!!.language
        // Android may still report Indonesian with the legacy "in" code
        val languageCode = language.replace("in", LanguageRes.ID.code)
        val supportedCodes = LanguageRes.entries.map { it.code }
        val appLanguage = (if (supportedCodes.contains(languageCode)) languageCode else null)
                ?: LanguageRes.EN.code
        dagger.internal.Preconditions.checkNotNullFromProvides(appLanguage)
        return appLanguage
    }
}
