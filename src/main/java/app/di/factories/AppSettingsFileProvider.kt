/*
 * Acts as a no-argument function returning datastore/app-settings.json inside the application's
 * private files directory.
 */
package app.di.factories

import android.content.Context
import java.io.File

class AppSettingsFileProvider(
    private val context: Context
) : () -> File {
    override fun invoke(): File {
        return File(context.applicationContext.filesDir, "datastore/app-settings.json")
    }
}
