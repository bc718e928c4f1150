/*
 * Holds a time, an index and a target so one instance can act as a cue consumer or as a
 * dropped-frames listener event.
 */
package app.dispatch;

import subtitle.CuesWithTiming;
import subtitle.SubtitleTranscoder;
import util.Consumer;
import util.ListenerSet;

public final class ResultCallback implements ListenerSet.Event, Consumer {
    public final Object target;
    public final long time;
    public final int index;

    public ResultCallback(long time, int index, Object target) {
        this.target = target;
        this.time = time;
        this.index = index;
    }

    @Override
    public final void accept(Object obj) {
        // The target must be a SubtitleTranscoder; each CuesWithTiming goes to it with the stored
        // time and index.
        SubtitleTranscoder transcoder = (SubtitleTranscoder) this.target;
        CuesWithTiming cues = (CuesWithTiming) obj;
        SubtitleTranscoder.handleCues(transcoder, this.time, this.index, cues);
    }

    @Override
    public final void invoke(Object obj) {
        ((HelpLabelBinder) obj).onDroppedVideoFrames();
    }
}
