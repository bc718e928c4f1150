package app.di.factories

import androidx.datastore.core.CorruptionException
import preferences.MutablePreferences

/**
 * On corruption, replaces the stored preferences with a new MutablePreferences.
 */
object CorruptionReplacementHandler : Function1<CorruptionException, MutablePreferences> {
    override fun invoke(it: CorruptionException): MutablePreferences {
        // Discards all corrupted data rather than rethrowing.
        return MutablePreferences(true)
    }
}
