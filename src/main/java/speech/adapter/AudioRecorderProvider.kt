/*
 * Creates a microphone recorder that writes MPEG-4/AMR-NB audio to one fixed file, building a new
 * instance on each read.
 */
package speech.adapter

import android.content.Context
import android.media.MediaRecorder
import android.os.Build

class AudioRecorderProvider(
    private val appContext: Context,
    private val mediaFilePath: String,
) : MediaRecorderProvider {

    override val recorder: MediaRecorder
        get() {
            // From Android S a Context is required; older versions use the deprecated no-argument
            // constructor.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(appContext)
            } else {
                @Suppress("DEPRECATION")
                MediaRecorder()
            }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(mediaFilePath)
                // Milliseconds, so recording stops after 10 seconds.
                setMaxDuration(10_000)
            }
        }
}
