/*
 * Static one-call helpers that each set a single value on an Android platform builder for content
 * info, job scheduling, playback metrics or track-change events. Each setter changes the builder
 * it is given and returns nothing, so the caller keeps the builder and calls build itself.
 */
package app.dispatch;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class BuilderHelper {
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * The job is always marked expedited; this helper cannot clear the flag.
     */
    public static void applyExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void applyNetworkTransferDuration(PlaybackMetrics.Builder builder, long duration) {
        builder.setNetworkTransferDurationMillis(duration);
    }

    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void applyCodecName(TrackChangeEvent.Builder builder, String codec) {
        builder.setCodecName(codec);
    }
}
