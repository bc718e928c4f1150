/*
 * Each instance takes one of four roles, fixed by its constructor arguments: listener event,
 * extractor factory, batch job or guarded section. In the factory role, first and second must be a
 * ParserFactory and a format. In the job role they must be an Uploader and an Iterable, and in the
 * event's default branch an EventInfo and a MediaLoadData. Any other pairing fails with
 * ClassCastException on use.
 */
package app.dispatch;

import android.net.Uri;

import extractor.Extractor;
import extractor.ExtractorsFactory;
import jobs.JobRunner;
import source.MediaLoadData;
import subtitle.ParserFactory;
import subtitle.SubtitleExtractor;
import synchronization.Guard;
import upload.Uploader;
import util.ListenerSet;

import java.util.Map;

public final class MultiTypeCallback implements ListenerSet.Event, ExtractorsFactory, JobRunner.Job, Guard.CriticalSection {
    public final int id;
    public final Object first;
    public final Object second;

    public MultiTypeCallback(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    public final Extractor[] createSources() {
        ParserFactory parserFactory = (ParserFactory) this.first;
        androidx.media3.common.h_2 format = (androidx.media3.common.h_2) this.second;
        // A supported format gets a SubtitleExtractor that wraps the parser created for it; any
        // other format gets a different single extractor built from the format. Each call returns
        // a new one-element array.
        return new Extractor[]{parserFactory.supportsFormat(format) ? new SubtitleExtractor(parserFactory.create(format), format) : new androidx.media3.exoplayer.source.d_2.b_2(format)};
    }

    @Override
    public final Object runBatch() {
        Uploader.processBatch((Uploader) this.first, (Iterable) this.second);
        // The batch job always returns null.
        return null;
    }

    @Override
    public final Extractor[] createForUri(Uri data, Map extras) {
        return createSources();
    }

    @Override
    public final void invoke(Object obj) {
        // Ids 0 to 6 each map to one callback; any other id, such as 7, passes first and second to
        // onDownstreamFormatChanged.
        switch (id) {
            case 0:
                ((HelpLabelBinder) obj).onPlaybackParametersChanged();
                break;
            case 1:
                ((HelpLabelBinder) obj).onTracksChanged();
                break;
            case 2:
                ((HelpLabelBinder) obj).onPlayerError();
                break;
            case 3:
                ((HelpLabelBinder) obj).onMetadata();
                break;
            case 4:
                ((HelpLabelBinder) obj).onCues();
                break;
            case 5:
                ((HelpLabelBinder) obj).onAudioAttributesChanged();
                break;
            case 6:
                ((HelpLabelBinder) obj).onVideoSizeChanged();
                break;
            default:
                HelpLabelBinder.EventInfo eventInfo = (HelpLabelBinder.EventInfo) this.first;
                MediaLoadData mediaLoadData = (MediaLoadData) this.second;
                ((HelpLabelBinder) obj).onDownstreamFormatChanged(eventInfo, mediaLoadData);
                break;
        }
    }
}
