/*
 * Static helpers that each set one value on a PlaybackMetrics or TrackChangeEvent builder, two
 * platform types added in API 31. Each one changes the caller's builder in place.
 */
package app.dispatch;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class MetricsBuilderHelper {
    public static void applyVideoFramesPlayed(PlaybackMetrics.Builder builder, int frames) {
        builder.setVideoFramesPlayed(frames);
    }

    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int rate) {
        builder.setAudioSampleRate(rate);
    }

    public static void applySampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }
}
