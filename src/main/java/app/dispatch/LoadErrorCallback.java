/*
 * A listener event that reports a load error to a HelpLabelBinder, passing on only the
 * MediaLoadData.
 */
package app.dispatch;

import source.LoadEventInfo;
import source.MediaLoadData;
import util.ListenerSet;

import java.io.IOException;

public final class LoadErrorCallback implements ListenerSet.Event {
    public final MediaLoadData mediaLoadData;

    /**
     * The event info, load info, exception and cancel flag are not kept.
     */
    public LoadErrorCallback(HelpLabelBinder.EventInfo eventInfo, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean wasCanceled) {
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        ((HelpLabelBinder) obj).onLoadError(this.mediaLoadData);
    }
}
