/*
 * Recovers from unreadable preferences by discarding them: every CorruptionException maps to a
 * new, empty MutablePreferences, whatever the exception contains.
 */
package app.di.factories

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.mutablePreferencesOf

object CorruptionReplacementHandler : Function1<CorruptionException, MutablePreferences> {
    override fun invoke(it: CorruptionException): MutablePreferences {
        return mutablePreferencesOf()
    }
}
