/*
 * The DataStore serializer for the settings file: Gson maps JSON to AppSettingsData and back
 * through its SerializedName keys. defaultValue is what the store uses while no file exists.
 */
package app.settings.serialization

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.settings.AppSettingsData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the app settings file as JSON.
 */
object AppSettingsSerializer : Serializer<AppSettingsData> {

    /**
     * One Gson instance with default configuration serves every read and write.
     */
    private val gson = Gson()

    override val defaultValue: AppSettingsData = AppSettingsData()

    /**
     * An empty file reads as the default settings. JSON that cannot be parsed throws
     * CorruptionException, so the store's corruption handler can replace the file.
     */
    override suspend fun readFrom(input: InputStream): AppSettingsData {
        return try {
            // fromJson returns null for empty input, and the elvis turns that into defaultValue.
            gson.fromJson(input.reader(), AppSettingsData::class.java) ?: defaultValue
        } catch (e: JsonParseException) {
            throw CorruptionException("Cannot read the app settings.", e)
        }
    }

    /**
     * The stream is flushed but not closed; the store closes it.
     */
    override suspend fun writeTo(t: AppSettingsData, output: OutputStream) {
        val writer = output.writer()
        gson.toJson(t, writer)
        // Without the flush, buffered characters in the writer would never reach the stream before
        // the store closes it.
        writer.flush()
    }
}
