/*
 * Supplies a configured MediaRecorder so callers need not build one themselves.
 */
package speech.adapter

import android.media.MediaRecorder

interface MediaRecorderProvider {

    val recorder: MediaRecorder
}
