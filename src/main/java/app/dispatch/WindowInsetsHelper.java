/*
 * Static helpers for API 31 window insets and track-change builders.
 */
package app.dispatch;

import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static RoundedCorner getRoundedCorner(WindowInsets insets) {
        // Position 0 is RoundedCorner.POSITION_TOP_LEFT; the platform returns null when that
        // corner is not rounded.
        return insets.getRoundedCorner(0);
    }

    public static void applyTrackState(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    public static void applyHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }
}
