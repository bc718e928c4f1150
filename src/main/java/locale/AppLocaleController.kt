/*
 * Applies per-app locales through AppCompatDelegate: setLocale maps an AppLocale to a locale list,
 * resetLocale clears the list only under its conditions, and both end in applyOnMainThread, the
 * only place setApplicationLocales is called.
 */
package locale

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * Switches the app's language through AppCompat's per-app locales. A change recreates the open
 * activities, so it is always applied on the main thread; from any other thread it is posted there.
 */
class AppLocaleController {

    /**
     * Shows the app in the given language; [AppLocale.DEFAULT] follows the system again.
     */
    fun setLocale(locale: AppLocale) {
        // A null tag, as DEFAULT has, gives the empty list, which AppCompat reads as following the
        // system.
        val locales = locale.languageTag
            ?.let { LocaleListCompat.forLanguageTags(it) }
            ?: LocaleListCompat.getEmptyLocaleList()
        applyOnMainThread(locales)
    }

    /**
     * Returns the app to the system's language. With [force] any per-app language is dropped,
     * also one chosen in the system settings; without it only a language set by [setLocale] is.
     */
    fun resetLocale(force: Boolean) {
        val current = AppCompatDelegate.getApplicationLocales()
        if (current.isEmpty) return
        // DEFAULT's null tag never equals a string, so only PUBLIC_ADMINISTRATION can match: a
        // current "hu" is reset, while any other tag or a list of several is reset only with
        // force.
        val isSetByApp = AppLocale.entries.any { it.languageTag == current.toLanguageTags() }
        if (force || isSetByApp) {
            applyOnMainThread(LocaleListCompat.getEmptyLocaleList())
        }
    }

    private fun applyOnMainThread(locales: LocaleListCompat) {
        val mainLooper = Looper.getMainLooper()
        // A thread without a looper gets null here and also takes the posting path.
        if (Looper.myLooper() == mainLooper) {
            AppCompatDelegate.setApplicationLocales(locales)
        } else {
            Handler(mainLooper).post { AppCompatDelegate.setApplicationLocales(locales) }
        }
    }
}
