/*
 * A listener event whose id chooses between audio and video format notifications, delivered to a
 * HelpLabelBinder as two calls in a fixed order.
 */
package app.dispatch;

import decoder.DecoderEvaluation;
import util.ListenerSet;

public final class DualActionCallback implements ListenerSet.Event {
    public final int id;

    /**
     * Only id is stored; the other arguments are not kept.
     */
    public DualActionCallback(HelpLabelBinder.EventInfo eventInfo, androidx.media3.common.h_2 format, DecoderEvaluation evaluation, int id) {
        this.id = id;
    }

    @Override
    public final void invoke(Object obj) {
        // Id 0 means audio; every other value, such as 1, takes the video pair.
        switch (id) {
            case 0:
                HelpLabelBinder listener = (HelpLabelBinder) obj;
                listener.onAudioFormatChanged();
                listener.onAudioInputFormatChanged();
                break;
            default:
                HelpLabelBinder otherListener = (HelpLabelBinder) obj;
                otherListener.onVideoFormatChanged();
                otherListener.onVideoInputFormatChanged();
                break;
        }
    }
}
