/*
 * Creates a Preferences DataStore from the application context and returns it typed as Any. It is
 * built with a file-corruption handler, an empty migration list and its own IO coroutine scope.
 */
package app.di.factories

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import dagger.internal.Factory
import dagger.internal.Provider

public class ApplicationDataStoreProvider(
  private val `module`: AppModule,
  private val applicationContextProvider: Provider<Context>,
) : Factory<Any> {
  public override fun `get`(): Any {
    val context = applicationContextProvider.`get`()
    val corruptionHandler = ReplaceFileCorruptionHandler<androidx.datastore.preferences.core.Preferences>(CorruptionReplacementHandler)
    // SupervisorJob keeps one failed child coroutine from cancelling the rest of the DataStore's
    // scope. Each get() call makes a new scope and a new DataStore.
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    return PreferenceDataStoreFactory.create(corruptionHandler, emptyList(), scope, DataStoreFileProvider(context))
  }
}
