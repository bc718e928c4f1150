package common

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The app's preferences DataStore, under the name the screens are given it by.
 */
class PreferenceStore(dataStore: DataStore<Preferences>) : DataStore<Preferences> by dataStore
