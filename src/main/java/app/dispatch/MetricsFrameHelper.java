/*
 * Static helpers that set stream source, frame rate and width on API 31 metrics builders, and a
 * link URI on a ContentInfo builder. Each one changes the builder passed in and returns nothing.
 */
package app.dispatch;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;

public final class MetricsFrameHelper {
    public static void applyStreamSource(PlaybackMetrics.Builder builder, int source) {
        builder.setStreamSource(source);
    }

    public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void applyWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static void applyLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }
}
