/*
 * Resolves the preferences DataStore file, datastore/default.preferences_pb, inside the
 * application context's files directory.
 */
package app.di.factories

import android.content.Context
import java.io.File

class DataStoreFileProvider(
  val context: Context
) : (() -> File) {
    override fun invoke(): File {
          val filename = "default" + ".preferences_pb"
        return File(context.applicationContext.filesDir, "datastore/$filename")
      }
}
