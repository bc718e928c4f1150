/*
 * A listener event that tells a HelpLabelBinder of a media item transition, without passing the
 * item or the reason.
 */
package app.dispatch;

import util.ListenerSet;

public final class SimpleCallback implements ListenerSet.Event {

    public SimpleCallback(HelpLabelBinder.EventInfo eventInfo, androidx.media3.common.j_2 item, int reason) {
    }

    @Override
    public final void invoke(Object obj) {
        ((HelpLabelBinder) obj).onMediaItemTransition();
    }
}
