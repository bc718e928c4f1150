/*
 * A listener event that passes a bandwidth sample to a HelpLabelBinder.
 */
package app.dispatch;

import util.ListenerSet;

public final class TripleArgCallback implements ListenerSet.Event {
    public final HelpLabelBinder.EventInfo eventInfo;
    public final int loadTimeMs;
    public final long bytesLoaded;

    /**
     * Keeps three of the four arguments; invoke passes on the event info, load time and bytes
     * loaded, and the bitrate is not kept.
     */
    public TripleArgCallback(HelpLabelBinder.EventInfo eventInfo, int loadTimeMs, long bytesLoaded, long bitrate) {
        this.eventInfo = eventInfo;
        this.loadTimeMs = loadTimeMs;
        this.bytesLoaded = bytesLoaded;
    }

    @Override
    public final void invoke(Object obj) {
        ((HelpLabelBinder) obj).onBandwidthEstimate(this.eventInfo, this.loadTimeMs, this.bytesLoaded);
    }
}
